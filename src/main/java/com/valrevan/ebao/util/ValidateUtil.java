/*
 * Format checks for user input built on whole-string regular expressions; each returns false for
 * null instead of throwing.
 */
package com.valrevan.ebao.util;

import com.valrevan.ebao.login.validation.PasswordValidator;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class ValidateUtil {

    private ValidateUtil() {
    }

    private static boolean matches(String regex, String str) {
        // Pattern.matches needs the whole string to match, so a trailing space makes any check
        // fail.
        return str != null && Pattern.matches(regex, str);
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobile(String str) {
        // Eleven digits in total, with a second digit from 3 to 9, so a number starting "12" is
        // rejected.
        return matches("1[3-9]\\d{9}", str);
    }

    public static boolean isMobileNumber(String str) {
        return isMobile(str);
    }

    public static boolean isMobilePhone(String str) {
        return isMobile(str);
    }

    /**
     * 身份证号：15位数字，或17位数字加数字或X
     */
    public static boolean isIdCardNumber(String str) {
        // Only length and characters are checked, not the check digit; a lower-case x is accepted
        // as well.
        return matches("\\d{15}|\\d{17}[\\dXx]", str);
    }

    public static boolean isEmail(String str) {
        return matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", str);
    }

    /**
     * 邮编：6位数字
     */
    public static boolean isPostCode(String str) {
        return matches("\\d{6}", str);
    }

    /**
     * 固定电话，如0451-12345678
     */
    public static boolean isLandline(String str) {
        // An area code of 0 plus 2 or 3 digits, an optional hyphen, then 7 or 8 digits.
        return matches("0\\d{2,3}-?\\d{7,8}", str);
    }

    /**
     * 用户名或密码：字母和数字
     */
    public static boolean isValidInput(String str) {
        return str != null && PasswordValidator.isAlphanumeric(str);
    }
}
