/*
 * Inflates the view_tip layout into this LinearLayout and keeps its tip_text TextView, setting the
 * text from a string resource at construction; the other methods change the text or the left icon
 * on that same TextView.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;

/**
 * One-line notice, e.g. a list footer, whose text may carry an icon on the left.
 */
public class TipView extends LinearLayout {

    private TextView mTextView;

    public TipView(Context context, int textRes) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_tip, this, true);
        mTextView = (TextView) findViewById(R.id.tip_text);
        mTextView.setText(textRes);
    }

    /**
     * A resId of 0 clears the left icon, because Android treats 0 as no drawable here; the other
     * three sides are always passed as 0.
     */
    public void setLeftDrawable(int resId) {
        mTextView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public TextView getTextView() {
        return mTextView;
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }
}
