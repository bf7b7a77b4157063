package com.lorvavo.utils;

/**
 * Chinese numerals for spelling a number: the digits, the places inside a group of four digits
 * (ones, tens, hundreds, thousands) and the units of each group of four.
 */
public final class MorseCodes {
    public static final String[] digitCodes = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    public static final String[] tagCodes = {"", "十", "百", "千"};
    public static final String[] unitCodes = {"", "万", "亿", "万亿"};
}
