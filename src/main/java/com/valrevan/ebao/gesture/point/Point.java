/*
 * One of the nine gesture points. It holds its fixed bounds, its 1-based index and a state that is
 * shown by tinting its ImageView. Only setState changes anything after construction, and each call
 * resets the image and applies the colour for that state.
 */
package com.valrevan.ebao.gesture.point;

import android.widget.ImageView;

import com.valrevan.ebao.jiamusi.R;

/**
 * One of the nine gesture points: its bounds, its 1-based index and its state (0 normal,
 * 1 selected, 2 error), which is shown by tinting its image.
 */
public class Point {

    /**
     * The four bounds are set once in the constructor and never change afterwards.
     */
    private int leftX;
    private int rightX;
    private int topY;
    private int bottomY;
    private ImageView image;
    private int index;
    /**
     * Starts at 0. Only setState changes it.
     */
    private int state;

    public Point(int leftX, int rightX, int topY, int bottomY, ImageView image, int index) {
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
        this.image = image;
        this.index = index;
    }

    public int getLeftX() {
        return leftX;
    }

    public int getRightX() {
        return rightX;
    }

    public int getTopY() {
        return topY;
    }

    public int bottomY() {
        return bottomY;
    }

    /**
     * Integer division rounds toward zero: leftX 0 and rightX 99 give 49.
     */
    public int centerX() {
        return (leftX + rightX) / 2;
    }

    public int centerY() {
        return (topY + bottomY) / 2;
    }

    public int getIndex() {
        return index;
    }

    public int getState() {
        return state;
    }

    /**
     * Resets the image resource every time, so the tint is always applied to the same base image.
     */
    public void setState(int state) {
        this.state = state;
        image.setImageResource(R.drawable.gesture_unwrite);
        // State 1 tints with gesture_line and 2 with gesture_error_line. 0, or any other value,
        // removes the tint.
        if (state == 1) {
            image.setColorFilter(image.getResources().getColor(R.color.gesture_line));
        } else if (state == 2) {
            image.setColorFilter(image.getResources().getColor(R.color.gesture_error_line));
        } else {
            image.clearColorFilter();
        }
    }
}
