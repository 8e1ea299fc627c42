/*
 * Checks a password's format: it must be non-empty, made only of ASCII letters and digits, and 6
 * to 16 characters long inclusive. Each helper compiles its regular expression anew on every call.
 */
package com.valrevan.ebao.login.validation;

import com.valrevan.ebao.util.StringUtil;

import java.util.regex.Pattern;

/**
 * 密码格式验证 
 *
 */
public class PasswordValidator {
	public static boolean isValidPassword(final String password) {
		// The checks short-circuit in order, so the length is tested only after the content check
		// passes.
		boolean isValid = StringUtil.isNotEmpty(password) && isAlphanumeric(password)
				&& password.length() >= 6 && password.length() <= 16;
		return isValid;
	}
    /**
     * 检测字符串是否只由字母组成
     */
    public static boolean isLettersOnly(String str) {
        String regex="[a-zA-Z]+";
        // matches() must cover the whole string, and "+" needs at least one character, so an empty
        // string fails. Non-ASCII letters are also rejected.
        return Pattern.compile(regex).matcher(str).matches();
    }
    
    /**
     * 检测字符串是否只由数字和字母组成
     */
    public static boolean isAlphanumeric(String str) {
        String regex="[a-zA-Z0-9]+";
        return Pattern.compile(regex).matcher(str).matches();
    }
}
