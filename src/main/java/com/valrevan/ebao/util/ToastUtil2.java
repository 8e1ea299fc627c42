/*
 * Adds names for error and success toasts, which look the same as a plain show. Also provides a
 * dial helper and the screen size read from ScreenUtil.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valrevan.ebao.gesture.util.ScreenUtil;

/**
 * ToastUtil加上错误/成功提示、拨号和屏幕尺寸
 */
public class ToastUtil2 extends ToastUtil {

    public static void showError(Context context, String msg) {
        show(context, msg);
    }

    public static void showSuccess(Context context, String msg) {
        show(context, msg);
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        // The phone field may hold several numbers separated by ","; the first is dialled.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.split(",")[0]));
        // ACTION_DIAL only opens the dialler with the number filled in; the new-task flag lets
        // this start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int getScreenWidth(Context context) {
        // Index 0 of ScreenUtil's array is returned as width, and index 1 as height.
        return ScreenUtil.getScreenSize(context)[0];
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenSize(context)[1];
    }
}
