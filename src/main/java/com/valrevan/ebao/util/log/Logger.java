/*
 * Thin wrapper over android.util.Log that reads AppConfig.enableLog on every call, so changing the
 * flag at runtime takes effect at once. d and info without a tag use "ebao".
 */
package com.valrevan.ebao.util.log;

import android.util.Log;

import com.valrevan.ebao.util.AppConfig;

/**
 * 日志工具，AppConfig.enableLog为false时不输出
 */
public class Logger {

    private static final String TAG = "ebao";

    private Logger() {
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void d(String msg) {
        if (AppConfig.enableLog) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (AppConfig.enableLog) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, Throwable e) {
        if (AppConfig.enableLog) {
            // The message is empty; the stack trace of e carries the content.
            Log.e(tag, "", e);
        }
    }
}
