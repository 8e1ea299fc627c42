/*
 * Converts date strings into display or request formats through one parse step and one format
 * step. parseDate decides the input's shape by its length, and format applies a pattern. The many
 * named helpers only fix the pattern or forward to another helper. A separate check tells whether
 * a lock started within the last 15 minutes.
 */
package com.valrevan.ebao.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具。输入的日期字符串为毫秒时间戳，也接受"yyyy"、"yyyyMM"、"yyyyMMdd"；无法解析时返回""
 */
public class DateUtil {

    /**
     * 锁定时长：15分钟
     */
    private static final long LOCK_PERIOD = 15 * 60 * 1000;

    private DateUtil() {
    }

    /**
     * 解析日期字符串，无法解析时返回null
     */
    public static Date parseDate(String date) {
        // Anything with a non-digit, including a sign, is rejected, so "-1" gives null.
        if (date == null || !date.matches("\\d+")) {
            return null;
        }
        try {
            // Length picks the reading: 4, 6 and 8 digits use date patterns, and any other length
            // is epoch milliseconds, so a 13-digit string is a timestamp.
            switch (date.length()) {
                case 4:
                    // A new SimpleDateFormat is made per call, since instances are not
                    // thread-safe; its default lenient mode lets month 13 roll into the next year
                    // instead of failing.
                    return new SimpleDateFormat("yyyy").parse(date);
                case 6:
                    return new SimpleDateFormat("yyyyMM").parse(date);
                case 8:
                    return new SimpleDateFormat("yyyyMMdd").parse(date);
                default:
                    return new Date(Long.parseLong(date));
            }
        } catch (ParseException | NumberFormatException e) {
            return null;
        }
    }

    public static String format(String date, String pattern) {
        Date d = parseDate(date);
        // Formats in the device's default time zone; an unparseable input gives "", while an
        // invalid pattern still throws.
        return d == null ? "" : new SimpleDateFormat(pattern).format(d);
    }

    public static String formatByPattern(String date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDateWithPattern(String date, String pattern) {
        return format(date, pattern);
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(String date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String formatDisplay(String date) {
        return formatDate(date);
    }

    public static String getDate(String date) {
        return formatDate(date);
    }

    /**
     * yyyy-MM
     */
    public static String formatShortDate(String date) {
        return format(date, "yyyy-MM");
    }

    /**
     * yyyy
     */
    public static String formatYear(String date) {
        return format(date, "yyyy");
    }

    public static String getYear(String date) {
        return formatYear(date);
    }

    /**
     * HH:mm
     */
    public static String formatTime(String date) {
        return format(date, "HH:mm");
    }

    /**
     * MM-dd
     */
    public static String formatMonthDay(String date) {
        return format(date, "MM-dd");
    }

    /**
     * 请求用的日期yyyyMMdd
     */
    public static String toRequestDate(String date) {
        return format(date, "yyyyMMdd");
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getNowTime() {
        return getCurrentDate("yyyy-MM-dd");
    }

    public static String getCurrentYear() {
        return getCurrentDate("yyyy");
    }

    /**
     * 首次锁定时间起15分钟内为锁定期；0表示未锁定
     */
    public static boolean isInLockPeriod(long firstLockTime) {
        // Example: a lock 10 minutes ago gives 600,000 < 900,000, so true; at exactly 15 minutes
        // the difference equals LOCK_PERIOD and gives false.
        return firstLockTime != 0 && System.currentTimeMillis() - firstLockTime < LOCK_PERIOD;
    }
}
