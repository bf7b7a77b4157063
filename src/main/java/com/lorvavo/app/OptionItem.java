/*
 * Plain holder for one option's title, colour resource, position and selection flag.
 */
package com.lorvavo.app;

import androidx.annotation.ColorRes;

public final class OptionItem {

    public String title;

    @ColorRes
    public Integer colorRes;

    public Integer position;

    /**
     * Stays false after the no-argument constructor; the four-argument constructor overwrites it,
     * even with null.
     */
    public Boolean selected = false;

    public OptionItem(String title, @ColorRes Integer colorRes, Integer position, Boolean selected) {
        this.title = title;
        this.colorRes = colorRes;
        this.position = position;
        this.selected = selected;
    }

    public OptionItem() {}
}
