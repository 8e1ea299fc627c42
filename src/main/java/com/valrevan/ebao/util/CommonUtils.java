/*
 * Static helpers for an MD5 hex string, the SIM carrier's name, the active network's generation
 * and a character counter for text fields. None of them keeps state, and the private constructor
 * stops instantiation.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {

    /**
     * 输入框的最大字数
     */
    private static final int MAX_CHARS = 200;

    private CommonUtils() {
    }

    /**
     * md5加密，返回32位小写十六进制
     */
    public static String md5(String str) {
        try {
            // The string's bytes are taken as UTF-8, so the same text gives the same digest
            // whatever the platform default charset is.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0..255 and %02x pads to two digits:
                // byte -1 gives "ff", byte 10 gives "0a"; 16 bytes make 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must support MD5 and UTF-8, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 运营商名称：中国移动、中国联通、中国电信，未知时为空字符串
     */
    public static String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator returns MCC plus MNC, where 460 is mainland China's country code; an
        // empty result (no SIM) falls to the default.
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null) {
            return "";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            default:
                return "";
        }
    }

    /**
     * 网络类型：2G、3G、4G、WIFI，无网络时为空字符串
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                // Anything not matched above, including NETWORK_TYPE_UNKNOWN, is reported as 3G.
                return "3G";
        }
    }

    /**
     * 显示已输入字数，如"12/200"
     */
    public static void updateCharCounter(Context context, Editable s, TextView counter) {
        // Counts UTF-16 units, so 12 characters give "12/200".
        counter.setText(s.length() + "/" + MAX_CHARS);
    }
}
