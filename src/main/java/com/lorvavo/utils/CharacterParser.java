package com.lorvavo.utils;

import android.icu.text.Transliterator;

/** Spells Chinese characters in pinyin (no tones, no spaces) for sorting and indexing. */
public final class CharacterParser {

    public static final CharacterParser INSTANCE = new CharacterParser();
    public static final CharacterParser instance = INSTANCE;

    private Transliterator pinyin;

    private CharacterParser() {
    }

    /** Each Han character becomes its pinyin syllable; other characters stay as they are. */
    public synchronized String convert(String text) {
        if (text == null) {
            return "";
        }
        if (pinyin == null) {
            pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            out.append(Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN
                    ? pinyin.transliterate(ch).trim() : ch);
            i += Character.charCount(cp);
        }
        return out.toString();
    }
}
