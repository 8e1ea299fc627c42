/*
 * Returns the default display's width and height in pixels, read through WindowManager, as a
 * two-element array with width first.
 */
package com.valrevan.ebao.gesture.util;

import android.content.Context;
import android.view.WindowManager;

public class ScreenUtil {
	public static int[] getScreenSize(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		return new int[]{width,height};
	}
}
