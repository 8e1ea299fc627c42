// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-based with another API): short toasts.
package com.blankj.utilcode.util;

import android.widget.Toast;

public class ToastUtils {

    public static void showShort(CharSequence text) {
        // Shown from the calling thread; utilcode posts it to the main thread first.
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
