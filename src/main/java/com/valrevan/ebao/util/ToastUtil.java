/*
 * Keeps at most one toast in a static field. Each show cancels the previous toast first, so a new
 * message replaces the old one at once instead of queuing behind it.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示，始终只保留一个Toast
 */
public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        cancel();
        // The application context keeps the static toast from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
