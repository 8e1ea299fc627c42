/*
 * getItemOffsets reserves mDividerHeight pixels after each child and onDraw paints that space in
 * the paint colour. Both use the same orientation test: 1 puts the line below, and any other value
 * puts it to the right.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid divider for a RecyclerView: orientation 1 draws a line under each item, 0 a line to the
 * right of each item, so adding both to a grid draws its cell borders.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private int mOrientation;
    private int mDividerHeight;
    private Paint mPaint;

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == 1) {
            // The offset is added to every item, the last included.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == 1) {
                // The line starts at the child's bottom, inside the reserved offset: with height 2
                // and bottom 100 it fills 100 to 102, across the decorated width, so it also spans
                // any right offset where grid lines meet.
                int top = child.getBottom();
                c.drawRect(manager.getDecoratedLeft(child), top, manager.getDecoratedRight(child), top + mDividerHeight, mPaint);
            } else {
                int left = child.getRight();
                c.drawRect(left, manager.getDecoratedTop(child), left + mDividerHeight, manager.getDecoratedBottom(child), mPaint);
            }
        }
    }
}
