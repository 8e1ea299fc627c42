package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView used as the statement content area; it adds no behaviour of its own.
 */
public class SpringScrollView extends ScrollView {

    /**
     * Only the XML-inflation constructor exists, so this view cannot be created from code alone.
     */
    public SpringScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
