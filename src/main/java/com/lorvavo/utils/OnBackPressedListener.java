/*
 * Callback for a back-press event that hands a boolean result back to its caller.
 */
package com.lorvavo.utils;

public interface OnBackPressedListener {
    boolean onBackPressed();
}
