/*
 * Colours a treatment-type tag TextView by setting both its background drawable and its text
 * colour. applyTagStyle picks orange, green or blue from four fixed type strings, and two of those
 * types share the green style. applyDefaultTagStyle applies that same green style unconditionally,
 * whatever the type.
 */
package com.valrevan.ebao.personal.style;

import android.content.Context;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;

public class TreatmentTagStyler {

	public static void applyTagStyle(Context context, TextView tv, String type) {
		// A switch on a String throws NullPointerException for a null type. Any string that
		// matches no case leaves the view's current background and colour unchanged.
		switch (type) {
			case "药店购药":
				tv.setBackgroundResource(R.drawable.would_orange_item);
				tv.setTextColor(context.getResources().getColor(R.color.color_orange_f4aa33));
				break;
			case "住院":
				tv.setBackgroundResource(R.drawable.would_green_item);
				tv.setTextColor(context.getResources().getColor(R.color.color_green_92cb2d));
				break;
			case "门诊":
				tv.setBackgroundResource(R.drawable.would_bule_item);
				tv.setTextColor(context.getResources().getColor(R.color.color_blue_009eef));
				break;
			case "重症慢病":
				tv.setBackgroundResource(R.drawable.would_green_item);
				tv.setTextColor(context.getResources().getColor(R.color.color_green_92cb2d));
				break;
		}
	}

	public static void applyDefaultTagStyle(Context context, TextView tv) {
		tv.setBackgroundResource(R.drawable.would_green_item);
		tv.setTextColor(context.getResources().getColor(R.color.color_green_92cb2d));
	}
}
