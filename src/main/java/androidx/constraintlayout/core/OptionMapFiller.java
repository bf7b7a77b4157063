package androidx.constraintlayout.core;

import java.util.HashMap;

/**
 * Static helper R8 outlined from the launch screen's option maps.
 */
public final class OptionMapFiller {
    private OptionMapFiller() {
    }

    /**
     * Puts value under key, then returns nextKey, so a chain of calls fills one options map.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static String putAndReturnNextKey(String value, HashMap map, String key, String nextKey) {
        map.put(key, value);
        return nextKey;
    }
}
