/*
 * Holds one mutable raw HashMap; the reference is final, but entries can change.
 */
package com.briberel.duck.strategy;

import java.util.HashMap;

public final class ParamsHolder {
    public final HashMap params = new HashMap<>();
}
