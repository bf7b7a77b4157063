/*
 * Orders HashMap elements by the string form of the value under one fixed key, except that maps
 * holding one fixed value there sort after all others.
 */
package com.lorvavo.utils;

import java.util.Comparator;
import java.util.HashMap;

public final class MapSortComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        // If both maps hold the special value the result is 0; if only second holds it, first
        // sorts before it; if only first holds it, first sorts after. Otherwise the result is a
        // plain String compareTo, and a missing key compares as the text null.
        return String.valueOf(((HashMap) second).get(decode("26051b0b0c1b"))).equals(decode("75")) ? (String.valueOf(((HashMap) first).get(decode("26051b0b0c1b"))).equals(decode("75")) ? 0 : -1) : (String.valueOf(((HashMap) first).get(decode("26051b0b0c1b"))).equals(decode("75")) ? 1 : String.valueOf(((HashMap) first).get(decode("26051b0b0c1b"))).compareTo(String.valueOf(((HashMap) second).get(decode("26051b0b0c1b")))));
    }

    // Hex string with a rolling XOR over its bytes.
    public static String decode(String encoded) {
        try {
            int f = encoded.length();
            int i = f / 2;
            char[] ch = encoded.toCharArray();
            byte[] data = new byte[i];

            for (int n = 0; n < i; ++n) {
                data[n] = (byte) ((byte) "0123456789abcdef".indexOf(ch[n * 2]) << 4 | (byte) "0123456789abcdef".indexOf(ch[n * 2 + 1]));
            }

            // This helper keys the first byte with 0x56 and chains later bytes with 28; an empty
            // input returns the empty string.
            byte v = (byte) (data[0] ^ 0x56);
            data[0] = v;

            for (int n = 1; n < i; ++n) {
                data[n] = v = (byte) (v ^ data[n] ^ 28);
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
