/*
 * Hides the soft keyboard by passing the window token of the activity's currently focused view to
 * the input method manager.
 */
package com.valrevan.ebao.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputUtil {

    private InputUtil() {
    }

    /**
     * 隐藏软键盘；调用前需确认当前有焦点View
     */
    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
}
