/*
 * Shows a bottom popup of string choices through MyPopAdapter, using one shared instance whose
 * PopupWindow is created on first use and then reused. showChooser inflates the list, wires the
 * dismiss area, gives the caller's listener to the adapter and installs the view. Call show after
 * it, because show and dismiss do nothing until a window exists.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valrevan.ebao.hall.adapter.MyPopAdapter;
import com.valrevan.ebao.jiamusi.R;

public class ChoosePopup {

    public static ChoosePopup INSTANCE = new ChoosePopup();

    private ChoosePopup() {

    }

    public static ChoosePopup getInstance() {
        return INSTANCE;
    }

    /**
     * Created once by initWindow; later calls only replace its content view.
     */
    private PopupWindow popupWindow;

    public boolean isShowing() {
        return (popupWindow != null) ? popupWindow.isShowing() : false;
    }

    public void show(View view) {
        if (popupWindow != null) {
            // The window is placed at the bottom of the window that holds view, offset by 10
            // pixels in x and y.
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 10, 10);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void initWindow(View view) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A translucent dark background, together with focusable and outside-touchable, lets a
            // tap outside or the back key close the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        popupWindow.setContentView(view);
    }

    private MyPopAdapter adapter;

    public void showChooser(Context context, String[] choice, View.OnClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popu_choose, null);
        // A tap on this area closes the shared popup.
        view.findViewById(R.id.dimiss_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInstance().dismiss();
            }
        });
        ListView list = (ListView) view.findViewById(R.id.lv_pop);
        // Each call replaces the previous adapter, and the caller's listener is handed to the new
        // one.
        adapter = new MyPopAdapter(context, choice);
        adapter.setClickListener(listener);
        list.setAdapter(adapter);
        getInstance().initWindow(view);
    }
}
