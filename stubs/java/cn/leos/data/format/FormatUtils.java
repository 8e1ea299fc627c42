// Stand-in for the leos data-format library (not available here): text for display, "" for null.
package cn.leos.data.format;

public class FormatUtils {

    public static String formatString(String value) {
        return value == null ? "" : value;
    }
}
