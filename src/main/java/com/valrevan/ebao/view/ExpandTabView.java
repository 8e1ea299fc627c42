/*
 * setValue builds one ToggleButton and one PopupWindow per title, kept at the same index in
 * mToggles and mPopups. A tab's checked state drives its popup: checking shows it under the row
 * and unchecking dismisses it. Any dismissal, including an outside touch or onPressBack, unchecks
 * the tab again, which resets its text colour.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.valrevan.ebao.jiamusi.R;

import java.util.ArrayList;

/**
 * Row of toggle tabs; checking a tab opens its panel in a popup under the row, and closing the
 * popup unchecks the tab.
 */
public class ExpandTabView extends LinearLayout {

    private ArrayList<ToggleButton> mToggles = new ArrayList<ToggleButton>();
    private ArrayList<PopupWindow> mPopups = new ArrayList<PopupWindow>();

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Rebuilds everything from scratch; views must hold at least as many entries as titles, and
     * the view at index i becomes the panel of tab i.
     */
    public void setValue(ArrayList<String> titles, ArrayList<View> views) {
        removeAllViews();
        mToggles.clear();
        mPopups.clear();
        for (int i = 0; i < titles.size(); i++) {
            final ToggleButton toggle = (ToggleButton) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_expand_tab_item, this, false);
            addView(toggle);
            mToggles.add(toggle);
            setTitle(titles.get(i), i);
            final PopupWindow popup = new PopupWindow(views.get(i), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Focusable and outside-touchable, so a touch outside the panel dismisses it and the
            // dismiss listener keeps the tab in step.
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggle.setChecked(false);
                }
            });
            mPopups.add(popup);
            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    toggle.setTextColor(isChecked ? 0xFF009EEF : 0xFF333333);
                }
            });
            toggle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ToggleButton flips its checked state before calling this listener, so
                    // isChecked is already the new state.
                    if (toggle.isChecked()) {
                        // The popup spans the screen width even when this row does not.
                        int[] location = new int[2];
                        getLocationOnScreen(location);
                        // Offsetting by the row's screen x moves the popup to the left screen
                        // edge: a row at x=40 gives an offset of -40.
                        popup.showAsDropDown(ExpandTabView.this, -location[0], 0);
                    } else {
                        popup.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Text on and text off are both set so toggling never swaps the title; index must be below the
     * tab count from the last setValue.
     */
    public void setTitle(String title, int index) {
        ToggleButton toggle = mToggles.get(index);
        toggle.setTextOn(title);
        toggle.setTextOff(title);
        toggle.setText(title);
    }

    /**
     * Closes the open panel; returns false when none was open.
     */
    public boolean onPressBack() {
        for (PopupWindow popup : mPopups) {
            if (popup.isShowing()) {
                popup.dismiss();
                return true;
            }
        }
        return false;
    }
}
