/*
 * Two families of null handling: nullToEmpty and its aliases turn null into "", while
 * toDisplayText and its aliases show "--" for null or "". The aliases only forward and add no
 * behaviour.
 */
package com.valrevan.ebao.util;

/**
 * 字符串显示工具：空值显示为"--"，或转为""
 */
public class StringUtil {

    private static final String EMPTY_TEXT = "--";

    private StringUtil() {
    }

    public static boolean isNotEmpty(String str) {
        // No trimming, so " " counts as non-empty.
        return str != null && str.length() > 0;
    }

    /**
     * null转为""
     */
    public static String nullToEmpty(String str) {
        // Other values, including "" and blank strings, pass through unchanged.
        return str == null ? "" : str;
    }

    public static String nonNull(String str) {
        return nullToEmpty(str);
    }

    public static String safeText(String str) {
        return nullToEmpty(str);
    }

    public static String normalize(String str) {
        return nullToEmpty(str);
    }

    public static String toRequestParam(String str) {
        return nullToEmpty(str);
    }

    public static String formatSaleUnit(String str) {
        return nullToEmpty(str);
    }

    /**
     * 空值显示为"--"
     */
    public static String toDisplayText(String str) {
        // " " is displayed as is, since only null and "" become "--".
        return isNotEmpty(str) ? str : EMPTY_TEXT;
    }

    public static String toDisplay(String str) {
        return toDisplayText(str);
    }

    public static String formatValue(String str) {
        return toDisplayText(str);
    }

    public static String formatText(String str) {
        return toDisplayText(str);
    }

    public static String toTitleText(String str) {
        return toDisplayText(str);
    }

    public static String formatAmountText(String str) {
        return toDisplayText(str);
    }

    public static String formatChrgType(String str) {
        return toDisplayText(str);
    }
}
