package com.valrevan.ebao.util;

import android.content.Context;
import android.text.format.Formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 数据格式化
 */
public class FormatUtils2 {
    /**
     * 保留一位小数
     *
     * @param value 数值
     * @return String 保留一位小数的值
     */
    public static String formatOneDecimal(String value) {
        // value must parse as a double; null or non-numeric text throws. DecimalFormat rounds
        // half-even, so "0.25" gives "0.2" and "0.35" gives "0.4".
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(Double.valueOf(value));
    }

    /**
     * 保留一位小数
     *
     * @param value 数值
     * @return Double 保留一位小数的值
     */
    public static double roundOneDecimal(double value) {
        DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        // Rounds by formatting and then parsing back, e.g. 2.345 gives 2.3, with a point as the
        // separator so that the parse reads it in any locale.
        return Double.valueOf(df.format(value));
    }

    /**
     * 保留两位小数
     *
     * @param value 数值
     * @return String 保留两位小数的值
     */
    public static String formatTwoDecimals(String value) {
        // Always keeps two decimals, so "3" gives "3.00".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(Double.valueOf(value));
    }

    /**
     * 保留两位小数
     *
     * @param value 数值
     * @return Double 保留两位小数的值
     */
    public static double roundTwoDecimals(double value) {
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        return Double.valueOf(df.format(value));
    }

    /**
     * 百分比格式化
     *
     * @param value 数值
     * @return String 百分比形式的值
     */
    public static String formatPercent(double value) {
        // The value is a fraction: 0.1234 gives 12.34%. The symbol and its position follow the
        // default locale.
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        return nf.format(value);
    }

    /**
     * 整型格式化
     *
     * @param value 数值
     * @return String
     */
    public static String formatInteger(long value) {
        // Uses the locale's grouping, e.g. 1234567 gives 1,234,567 in English locales.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(0);
        return nf.format(value);
    }


    /**
     * 返回适当的文件大小显示
     *
     * @param context
     * @param size
     */
    public static String formatFileSize(Context context, long size) {
        // Picks the unit from the size in bytes and formats it for the context's locale.
        String fileSize = Formatter.formatFileSize(context, size);
        return fileSize;

    }
}
