/*
 * An empty final subclass of BitmapHolder that adds no fields or methods.
 */
package com.lorvavo.utils;

public final class DefaultTransition extends BitmapHolder {}
