/*
 * Converts text to Morse code and back using two maps built from TABLE, one from character to code
 * and one from code to character. encode upper-cases each code point before the lookup, so
 * decoding gives upper case: "Hi yo" becomes ".... .. / -.-- ---", which decodes to "HI YO".
 * Characters outside the table fall back to binary groups.
 */
package com.lorvavo.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * International Morse code. Letters are separated by a space and words by " / ". A character
 * with no Morse code (e.g. Chinese) is written as its code point in binary, '.' for 0 and '-'
 * for 1, and read back the same way.
 */
public final class MorseCodec {

    /**
     * The table alternates a character and its code, and the constructor reads it two entries at a
     * time.
     */
    private static final String[] TABLE = {
            "A", ".-", "B", "-...", "C", "-.-.", "D", "-..", "E", ".", "F", "..-.", "G", "--.",
            "H", "....", "I", "..", "J", ".---", "K", "-.-", "L", ".-..", "M", "--", "N", "-.",
            "O", "---", "P", ".--.", "Q", "--.-", "R", ".-.", "S", "...", "T", "-", "U", "..-",
            "V", "...-", "W", ".--", "X", "-..-", "Y", "-.--", "Z", "--..",
            "0", "-----", "1", ".----", "2", "..---", "3", "...--", "4", "....-", "5", ".....",
            "6", "-....", "7", "--...", "8", "---..", "9", "----.",
            ".", ".-.-.-", ",", "--..--", "?", "..--..", "'", ".----.", "!", "-.-.--", "/", "-..-.",
            "(", "-.--.", ")", "-.--.-", "&", ".-...", ":", "---...", ";", "-.-.-.", "=", "-...-",
            "+", ".-.-.", "-", "-....-", "_", "..--.-", "\"", ".-..-.", "$", "...-..-", "@", ".--.-."};

    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> letters = new HashMap<>();

    public MorseCodec() {
        for (int i = 0; i < TABLE.length; i += 2) {
            codes.put(TABLE[i], TABLE[i + 1]);
            letters.put(TABLE[i + 1], TABLE[i]);
        }
    }

    public String encode(String text) {
        StringBuilder out = new StringBuilder();
        // Splitting on runs of whitespace merges repeated spaces. Empty or blank input leaves only
        // an empty word, which is skipped, so the result is "".
        for (String word : text.trim().split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (out.length() > 0) {
                out.append(" / ");
            }
            for (int i = 0; i < word.length(); ) {
                int cp = word.codePointAt(i);
                String code = codes.get(new String(Character.toChars(cp)).toUpperCase());
                if (code == null) {
                    // The binary is padded to at least eight symbols. '#' is 35, which is 100011,
                    // padded to "..100011" and written "..-...--". No table code is longer than
                    // seven symbols, so decode cannot mistake a fallback group for a table letter.
                    code = String.format("%8s", Integer.toBinaryString(cp)).replace(' ', '.').replace('0', '.').replace('1', '-');
                }
                // Letters within one word are separated by a single space, with none before the
                // first letter.
                if (i > 0) {
                    out.append(' ');
                }
                out.append(code);
                i += Character.charCount(cp);
            }
        }
        return out.toString();
    }

    /** Throws IllegalArgumentException on a group that is not made of dots and dashes. */
    public String decode(String morse) {
        StringBuilder out = new StringBuilder();
        // Splitting on "/" and the space around it is the reverse of the " / " word separator that
        // encode writes.
        for (String word : morse.trim().split("\\s*/\\s*")) {
            if (word.isEmpty()) {
                continue;
            }
            if (out.length() > 0) {
                out.append(' ');
            }
            for (String code : word.trim().split("\\s+")) {
                String letter = letters.get(code);
                if (letter == null) {
                    // A group that is not in the table must be all dots and dashes, and the
                    // exception message is the group itself. A group too long for an int still
                    // fails in parseInt, with a NumberFormatException.
                    if (!code.matches("[.-]+")) {
                        throw new IllegalArgumentException(code);
                    }
                    letter = new String(Character.toChars(Integer.parseInt(code.replace('.', '0').replace('-', '1'), 2)));
                }
                out.append(letter);
            }
        }
        return out.toString();
    }
}
