/*
 * Abstract base holding four public mutable fields, each with a fixed starting value.
 */
package com.lorvavo.utils;

public abstract class BaseSettings {

    public int mode = 2;

    public int size = 260;

    public int state = 0;

    public long timestamp = 0L;
}
