/*
 * Shows a loading dialog with the message passed to the constructor, sizes and places its window
 * as fractions of the screen, and closes itself once it loses window focus.
 */
package com.valrevan.ebao.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;

public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, String strMessage) {
		this(context,R.style.loading_dialog, strMessage);
	}

	public CustomProgressDialog(Context context, int theme, String strMessage) {
		super(context, theme);
		this.setContentView(R.layout.progress_dialog);
		TextView tvMsg = (TextView) this.findViewById(R.id.id_tv_loadingmsg);
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}
		Window window = getWindow();
		// The context must be an Activity, because the cast is needed to reach its window manager
		// and display.
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// For a 1920 by 1080 display this gives a height of 288, a width of 324 and a y offset of
		// 576, counted down from the top gravity.
		params.height = (int)(d.getHeight() * .15);
		params.width = (int)(d.getWidth() * .3);
		params.y = (int)(d.getHeight() * .3);
		window.setAttributes(params);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		if (!hasFocus) {
			dismiss();
		}
	}
}
