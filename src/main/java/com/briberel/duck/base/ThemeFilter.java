/*
 * Raw Predicate that keeps OptionItem entries whose selected field is true; an object of any other
 * type throws ClassCastException.
 */
package com.briberel.duck.base;

import com.lorvavo.app.OptionItem;

import java.util.function.Predicate;

public final class ThemeFilter implements Predicate {

    @Override
    public final boolean test(Object obj) {
        return ((OptionItem) obj).selected;
    }

}
