package androidx.constraintlayout.core;

import java.util.HashMap;

/**
 * Static helper R8 outlined from the launch screen's option maps.
 */
public final class ufeafufeb5u62aufedd_2 {
    private ufeafufeb5u62aufedd_2() {
    }

    /**
     * Puts value under key, then returns nextKey, so a chain of calls fills one options map.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static String ﺵﺱﻭع(String value, HashMap map, String key, String nextKey) {
        map.put(key, value);
        return nextKey;
    }
}
