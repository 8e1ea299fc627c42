/*
 * Small 3x3 preview of a gesture path. setPath stores a string of digits and redraws. onDraw fills
 * the dot for each digit 1 to 9 that the string contains and draws the rest as grey rings. Order
 * and repeats in the string have no effect on the picture.
 */
package com.valrevan.ebao.gesture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valrevan.ebao.jiamusi.R;

/**
 * Small 3x3 preview of a gesture: the digits of the path are drawn as filled dots, the rest as
 * rings.
 */
public class LockIndicator extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty, so before setPath is called all nine dots are drawn as rings.
     */
    private String mPath = "";

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width is one density-independent pixel, converted to pixels for this screen.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setPath(String path) {
        mPath = path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the shorter side, so the grid stays square and is anchored at the top-left of a
        // non-square view.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            // Checked by containment: for the path "1235", dots 1, 2, 3 and 5 are filled and the
            // rest are rings.
            boolean selected = mPath.contains(String.valueOf(i + 1));
            mPaint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setColor(selected ? getResources().getColor(R.color.gesture_line) : 0xFFCCCCCC);
            // Dot i sits in column i % 3 and row i / 3; i = 5 gives column 2, row 1. The radius is
            // a third of a cell, so neighbouring dots never touch.
            canvas.drawCircle(cell * (i % 3) + cell / 2, cell * (i / 3) + cell / 2, cell / 3, mPaint);
        }
    }
}
