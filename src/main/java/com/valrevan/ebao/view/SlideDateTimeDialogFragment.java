/*
 * newInstance sets the fields and also stores the dates and theme in the arguments, which
 * onCreateDialog reads back, so they survive the fragment being recreated; the listener lives only
 * in its field. The dialog wraps a DatePicker in an AlertDialog, and the OK button reuses the
 * Calendar built from the initial date to carry the picked day out.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date-only picker dialog between optional min and max dates. OK reports the picked day (time of
 * day kept from the initial date); Cancel calls onCancel.
 */
public class SlideDateTimeDialogFragment extends DialogFragment {

    private DateSelectListener mListener;
    private Date mInitialDate;
    private Date mMinDate;
    private Date mMaxDate;
    private int mTheme;

    /**
     * minDate and maxDate may be null for no limit; initialDate is required, since onCreateDialog
     * passes it to Calendar.setTime.
     */
    public static SlideDateTimeDialogFragment newInstance(DateSelectListener listener, Date initialDate, Date minDate,
                                                          Date maxDate, boolean isClientSpecified24HourTime,
                                                          boolean is24HourTime, int theme, int indicatorColor) {
        SlideDateTimeDialogFragment fragment = new SlideDateTimeDialogFragment();
        fragment.mListener = listener;
        fragment.mInitialDate = initialDate;
        fragment.mMinDate = minDate;
        fragment.mMaxDate = maxDate;
        fragment.mTheme = theme;
        Bundle args = new Bundle();
        args.putSerializable("initialDate", initialDate);
        args.putSerializable("minDate", minDate);
        args.putSerializable("maxDate", maxDate);
        args.putInt("theme", theme);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments take precedence over the fields, so a recreated fragment gets its dates back;
        // with no theme argument, getInt gives 0.
        if (args != null) {
            mInitialDate = (Date) args.getSerializable("initialDate");
            mMinDate = (Date) args.getSerializable("minDate");
            mMaxDate = (Date) args.getSerializable("maxDate");
            mTheme = args.getInt("theme");
        }
        final DatePicker picker = new DatePicker(getActivity());
        // Limits go first so the initial date is clamped into them.
        if (mMinDate != null) {
            picker.setMinDate(mMinDate.getTime());
        }
        if (mMaxDate != null) {
            picker.setMaxDate(mMaxDate.getTime());
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(mInitialDate);
        // DatePicker and Calendar both count months from 0, so the month passes through unchanged;
        // with a null change listener the picker's values are only read when OK is pressed.
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        return new AlertDialog.Builder(getActivity(), mTheme)
                .setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the listener is null, as it is whenever the fragment was built
                        // without newInstance, the picked date is not reported.
                        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        if (mListener != null) {
                            mListener.onDateSet(calendar.getTime());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onCancel();
                        }
                    }
                })
                .create();
    }
}
