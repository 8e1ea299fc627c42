/*
 * Turns amounts given as floats, doubles or strings into two-decimal values or display text,
 * either through a DecimalFormat or through a BigDecimal scaled to 2 places with half-up rounding.
 * The string-based methods finish with StringUtil.formatAmountText. Blank input is either passed
 * on as is or replaced by "--", depending on the method.
 */
package com.valrevan.ebao.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AmountFormatUtil {
    /**
     * Set decimal.
     *
     * @param money the money
     * @return the string
     */
    public static float formatFloat(float money){
        // Locale.US symbols fix '.' as the decimal point and ',' as the grouping mark, so the
        // replace below can strip grouping and parseFloat can read the rest; e.g. 1234.567f
        // formats to "1,234.57" and returns 1234.57f.
        DecimalFormat format = new DecimalFormat("###,##0.00", new DecimalFormatSymbols(Locale.US));
        String strtmp = "0.00";
        try {
            double amount = money;
            strtmp = format.format(amount);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 去掉千分位分隔符，否则无法解析
        return Float.parseFloat(strtmp.replace(",", ""));
    }

    /**
     * 格式化为两位小数.
     *
     * @param money the money
     * @return the string
     */
    public static String formatDouble(double money){
        // Uses the default locale's symbols, so 1234.5 becomes "1,234.50" where commas group
        // digits; separators stay in the result, which is meant for display.
        DecimalFormat format = new DecimalFormat("###,##0.00");
        String strtmp = "0.00";
        try {
            strtmp = format.format(money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strtmp;
    }

    /**
     * Format amount 格式化为两位小数，为空或为"--"时不格式化
     * @param money 字符串形式的金额
     * @return 格式化后的字符串
     */
    public static String formatAmount(String money){
        String result = null;
        // "--" is treated like empty input, so an existing dash placeholder is never parsed.
        if (!TextUtils.isEmpty(money) && !"--".equals(money)) {
            double amount = 0;
            try {
                 // Text that fails to parse leaves amount at 0, so it is shown as "0.00" instead
                 // of raising an error.
                 amount = Double.parseDouble(money);
            } catch (Exception e) {
                e.printStackTrace();
            }

            DecimalFormat format = new DecimalFormat("###,##0.00");
            String strtmp = "0.00";
            try {
                strtmp = format.format(amount);
            } catch (Exception e) {
                e.printStackTrace();
            }

            result = StringUtil.formatAmountText(strtmp);
        } else {
            // Null, empty or "--" input goes to formatAmountText without number formatting.
            result = StringUtil.formatAmountText(money);
        }

        return result;
    }

    /**
     * Format amount.
     *
     * @param money 字符串形式的金额
     * @return the string
     */
    public static String formatAmountOrDash(String money){
        String result = "--";
        if (TextUtils.isEmpty(money)) {
            result = "--";
        } else {
            try {
                // BigDecimal keeps the exact decimal value of the string, so "12.345" rounds
                // half-up to "12.35"; any non-numeric text lands in the catch and yields "--".
                BigDecimal amount = new BigDecimal(money);
                result = StringUtil.formatAmountText(amount.setScale(2, RoundingMode.HALF_UP).toString());
            } catch (NumberFormatException e) {
                result = "--";
            }
        }
        return result;
    }

    /**
     * 格式化金额，并添加单位.
     *
     * @param money the money
     * @param unit the unit
     * @return 格式化成功返回带单位的金额，否则返回"--"（为空或非法字符）
     */
    public static String formatAmountWithUnit(String money, String unit){
        // Every exception is caught here, so a failure inside formatAmountText also gives "--".
        String result = "--";

        try {
            if (TextUtils.isEmpty(money)) {
                result = "--";
            } else {
                BigDecimal amount = new BigDecimal(money);
                result = StringUtil.formatAmountText(amount.setScale(2, RoundingMode.HALF_UP).toString());
                // An empty formatted text becomes "--", and the unit is appended only to a
                // non-empty number; e.g. "5" with unit "x" gives formatAmountText("5.00") followed
                // by "x".
                if (TextUtils.isEmpty(result)) {
                    result ="--";
                } else {
                    if (!TextUtils.isEmpty(unit)) {
                        result += unit;
                    }
                }
            }
        } catch (Exception ex) {
            result = "--";
        }

        return result;
    }

    public static float roundToTwoDecimals(float value){
        // new BigDecimal(float) uses the float's exact binary value, so 2.675f, stored just below
        // 2.675, becomes 2.67.
        return Float.parseFloat(new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toString());
    }

    public static float parseFloatSafe(String strValue){
        float fltValue = 0f;
        try {
            // Null or unparseable text is caught and returns 0f.
            fltValue = Float.parseFloat(strValue);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return fltValue;
    }
}
