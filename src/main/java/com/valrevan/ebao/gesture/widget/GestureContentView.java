/*
 * Builds a 3×3 unlock grid: each of nine ImageViews sits inset in a square cell whose side is a
 * third of the screen width minus the two margin dimensions, and each cell's bounds are saved as a
 * Point numbered 1 to 9 in row order. The same Point list is handed to a GestureDrawline, which
 * draws the trace and matches touches against those bounds. setParentView gives both views the
 * same square size and adds the line view before this grid, and clearDrawlineState is passed on to
 * the line view.
 */
package com.valrevan.ebao.gesture.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrevan.ebao.gesture.point.Point;
import com.valrevan.ebao.gesture.util.ScreenUtil;
import com.valrevan.ebao.jiamusi.R;

import java.util.ArrayList;
import java.util.List;

public class GestureContentView extends ViewGroup {

    // 宫格内边距的分母
    private int baseNum = 6;

    private GestureDrawline gestureDrawline;

    // 屏幕属性
    private int[] screenDispaly;
    private int blockWidth; // 单个宫格长宽
    private List<Point> list;

    private Context context;
    private boolean isVerify;

    public GestureContentView(Context context, boolean isVerify, String passWord, GestureDrawline.GestureCallBack gestureCallBack) {
        super(context);
        // 获取屏幕分辨率
        screenDispaly = ScreenUtil.getScreenSize(context);
        // Example: if the width left after both margins is 900 px, each cell is 300 px square.
        blockWidth = ((int) (screenDispaly[0] - context.getResources()
                .getDimension(R.dimen.gesture_marginLeft)
                - context.getResources().getDimension(
                R.dimen.gesture_marginRight))/3); // 单个宫格为正方形

        list = new ArrayList<Point>();
        this.context = context;
        this.isVerify = isVerify;

        // The points must exist before GestureDrawline is built, because its constructor looks
        // them up by index to fill its between-point map.
        addChild();
        gestureDrawline = new GestureDrawline(context, list, isVerify, passWord, gestureCallBack);
    }

    /**
     * 添加九个点视图并记录其位置
     */
    private void addChild() {
        for (int i = 0; i < 9; i++) {
            ImageView imgView = new ImageView(context);
            imgView.setImageResource(R.drawable.gesture_unwrite);
            addView(imgView);
            invalidate();
            int row = i / 3;
            int col = i % 3;
            // For i = 4 (row 1, column 1) with 300 px cells and a 50 px inset, the bounds are left
            // 350, top 350, right 550, bottom 550. The index i + 1 is the number the line view
            // records and uses as its map keys.
            int leftX = (blockWidth * col + blockWidth / baseNum);
            int topY = (blockWidth * row + blockWidth / baseNum);
            int rightX = (blockWidth * col + blockWidth - blockWidth / baseNum);
            int bootomY = (blockWidth * row + blockWidth - blockWidth / baseNum);
            Point point = new Point(leftX, rightX, topY, bootomY, imgView, i + 1);
            list.add(point);
        }
    }

    public void setParentView(ViewGroup parentView) {
        int width = (int) (screenDispaly[0]
                - context.getResources().getDimension(R.dimen.gesture_marginLeft)
                - context.getResources().getDimension(R.dimen.gesture_marginRight));
        ViewGroup.LayoutParams parms = new LayoutParams(width, width);
        setLayoutParams(parms);
        gestureDrawline.setLayoutParams(parms);

        parentView.addView(gestureDrawline);
        parentView.addView(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / 3;
            int col = i % 3;
            View childView = getChildAt(i);
            // Uses the same formula as addChild, so each image is placed exactly where its Point's
            // touch bounds lie; changing one requires changing the other.
            int left = (blockWidth * col + blockWidth / baseNum);
            int top = (blockWidth * row + blockWidth / baseNum);
            int right = (blockWidth * col + blockWidth - blockWidth / baseNum);
            int bootom = (blockWidth * row + blockWidth - blockWidth / baseNum);
            childView.layout(left, top, right, bootom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int index = 0; index < getChildCount(); index++) {
            View childView = getChildAt(index);
            // Each child gets the parent's specs unchanged; its final size comes from the bounds
            // given in onLayout.
            childView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void clearDrawlineState(long delayTime) {
        gestureDrawline.clearDrawlineState(delayTime);
    }

}
