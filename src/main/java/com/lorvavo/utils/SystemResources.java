/*
 * Holds the system-wide Resources object, fetched once when the class loads.
 */
package com.lorvavo.utils;

import android.content.res.Resources;

public final class SystemResources {

    public static final Resources resources = Resources.getSystem();
}
