/*
 * Turns touches on the shared nine-point grid into a string of point indices and draws the joining
 * lines on an off-screen bitmap that onDraw copies to the screen. A down or move inside a point's
 * bounds marks it state 1, appends its index and stores a segment. When a line jumps over a free
 * point, a lookup map supplies that middle point. On up, the string is checked against the stored
 * password or handed to the callback. clearDrawlineState can show the path in the error color and
 * block input, then a posted ResetRunnable clears the string, the segments and the point states.
 */
package com.valrevan.ebao.gesture.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.valrevan.ebao.gesture.point.Point;
import com.valrevan.ebao.gesture.util.ScreenUtil;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GestureDrawline extends View {

    private List<Point> list; // 九宫格的点
    private int[] screenDispaly;
    private List<Pair<Point, Point>> lineList; // 存放选中的点的线段，主要到时候绘制轨迹的时候，遍历即可
    private int mov_x; // 横坐标
    private int mov_y; // 纵坐标
    private GestureCallBack callBack;
    private Point currentPoint;
    private Canvas canvas;
    private Bitmap bitmap;
    private Paint paint;
    /**
     * Set false while an error path is shown, so touches are ignored until the reset runs.
     */
    private boolean isDrawEnable = true;
    private StringBuilder passWordSb;
    private boolean isVerify;
    private String passWord;
    /**
     * Maps an ordered index pair "a,b" (a < b) to the grid point lying halfway between them, e.g.
     * "1,9" to point 5.
     */
    private Map<String, Point> autoCheckPointMap;

    public GestureDrawline(Context context, List<Point> list, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        screenDispaly = ScreenUtil.getScreenSize(context);

        this.paint = new Paint(Paint.DITHER_FLAG);
        // Lines are drawn into this square bitmap, one screen width per side, and onDraw only
        // copies it to the view.
        this.bitmap = Bitmap.createBitmap(screenDispaly[0], screenDispaly[0], Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas();
        this.canvas.setBitmap(this.bitmap);

        this.paint.setStyle(Paint.Style.STROKE);
        // 将线的属性也设置下
        this.paint.setStrokeWidth(10);
        this.paint.setColor(context.getResources().getColor(R.color.gesture_line));
        this.paint.setAntiAlias(true);
        this.list = list;
        this.lineList = new ArrayList<Pair<Point, Point>>();

        // Relies on the list already holding its points; a missing index would map to null.
        this.initAutoCheckPointMap();

        this.callBack = callBack;
        this.isVerify = isVerify;
        passWordSb = new StringBuilder();
        this.passWord = passWord;
    }

    private void initAutoCheckPointMap() {
        autoCheckPointMap = new HashMap<>();
        // Covers the eight pairs whose straight line crosses a third center: three rows, three
        // columns and two diagonals.
        autoCheckPointMap.put("1,3", getGesturePointByNum(2));
        autoCheckPointMap.put("1,7", getGesturePointByNum(4));
        autoCheckPointMap.put("1,9", getGesturePointByNum(5));
        autoCheckPointMap.put("2,8", getGesturePointByNum(5));
        autoCheckPointMap.put("3,7", getGesturePointByNum(5));
        autoCheckPointMap.put("3,9", getGesturePointByNum(6));
        autoCheckPointMap.put("4,6", getGesturePointByNum(5));
        autoCheckPointMap.put("7,9", getGesturePointByNum(8));
    }

    private Point getGesturePointByNum(int number) {
        for (Point p : list) {
            if (p.getIndex() == number) {
                return p;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDrawEnable) {
            return true;
        }
        // Restores the normal color on every event, since drawErrorPathTip leaves the paint in the
        // error color.
        paint.setColor(getResources().getColor(R.color.gesture_line));

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mov_x = (int) event.getX();
                mov_y = (int) event.getY();
                // A press in a gap or outside the grid gives null; the first point entered during
                // the move then starts the path.
                currentPoint = getPointAt(mov_x, mov_y);
                if (currentPoint != null) {
                    currentPoint.setState(1);
                    passWordSb.append(currentPoint.getIndex());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Clearing and redrawing only the committed segments erases the previous temporary
                // line to the finger.
                clearScreenAndDrawList();
                Point touchPoint = getPointAt((int) event.getX(), (int) event.getY());

                if (currentPoint != null || touchPoint != null) {
                    if (currentPoint == null) {
                        currentPoint = touchPoint;
                        currentPoint.setState(1);
                        passWordSb.append(currentPoint.getIndex());
                    }
                    // A point already in state 1 is not joined again, and a touch still on the
                    // current point draws no new segment.
                    if (touchPoint != null && !currentPoint.equals(touchPoint) && 1 != touchPoint.getState()) {
                        canvas.drawLine(currentPoint.centerX(), currentPoint.centerY(), touchPoint.centerX(), touchPoint.centerY(), paint);
                        touchPoint.setState(1);
                        Point betweenPoint = getBetweenCheckPoint(currentPoint, touchPoint);
                        // Example: moving from 1 to 3 with 2 still free stores segments 1–2 and
                        // 2–3 and appends "23". If 2 is already chosen, one 1–3 segment is stored
                        // and only "3" is appended.
                        if (betweenPoint != null && 1 != betweenPoint.getState()) {
                            Pair<Point, Point> tempLine = new Pair<>(currentPoint, betweenPoint);
                            lineList.add(tempLine);
                            passWordSb.append(betweenPoint.getIndex());
                            tempLine = new Pair<>(betweenPoint, touchPoint);
                            lineList.add(tempLine);
                            passWordSb.append(touchPoint.getIndex());
                            betweenPoint.setState(1);
                        } else {
                            Pair<Point, Point> tempLine = new Pair<>(currentPoint, touchPoint);
                            lineList.add(tempLine);
                            passWordSb.append(touchPoint.getIndex());
                        }
                        currentPoint = touchPoint;
                    } else {
                        // No new point was entered, so a temporary line follows the finger; the
                        // next move clears it.
                        canvas.drawLine(currentPoint.centerX(), currentPoint.centerY(), event.getX(), event.getY(), paint);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The trace is not reset here; the owner must call clearDrawlineState before
                // another gesture starts.
                String tempPassword = passWordSb.toString();
                if (isVerify) {
                    // In verify mode the digit string goes through CommonUtils.md5 and is compared
                    // with the stored passWord; otherwise the raw string is passed to onComplete.
                    if (passWord.equals(CommonUtils.md5(tempPassword))) {
                        callBack.onSuccess();
                    } else {
                        callBack.onError();
                    }
                } else {
                    callBack.onComplete(tempPassword);
                }
                break;
            default:
                break;
        }
        return true;
    }

    final class ResetRunnable implements Runnable {
        @Override
        public void run() {
            // Segments are cleared before the redraw so the canvas ends empty, and input is
            // enabled again only after every point is back to state 0.
            GestureDrawline.this.passWordSb = new StringBuilder();
            GestureDrawline.this.lineList.clear();
            GestureDrawline.this.clearScreenAndDrawList();
            for (Point p : GestureDrawline.this.list) {
                p.setState(0);
            }
            GestureDrawline.this.invalidate();
            GestureDrawline.this.isDrawEnable = true;
        }
    }

    public void clearDrawlineState(long delayTime) {
        if (delayTime > 0) {
            isDrawEnable = false;
            drawErrorPathTip();
        }
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread. A delay of 0 skips the error display but still resets
        // through a posted runnable.
        new Handler().postDelayed(new ResetRunnable(), delayTime);
    }

    /**
     * 返回坐标所在的点，没有则返回 null
     */
    private Point getPointAt(int x, int y) {
        for (Point p : list) {
            int leftX = p.getLeftX();
            int rightX = p.getRightX();
            // Ranges are half-open and cover only the inset image, so touches in the gaps between
            // images match no point.
            if (x >= leftX && x < rightX) {
                int topY = p.getTopY();
                int bottomY = p.bottomY();
                if (y >= topY && y < bottomY) {
                    return p;
                }
            }
        }
        return null;
    }

    private Point getBetweenCheckPoint(Point p1, Point p2) {
        int p1Index = p1.getIndex();
        int p2Index = p2.getIndex();
        // Ordering the indices makes the lookup independent of direction: 9 to 1 and 1 to 9 both
        // use "1,9". Adjacent or unaligned pairs get null.
        String key = p1Index < p2Index ? p1Index + "," + p2Index : p2Index + "," + p1Index;
        return this.autoCheckPointMap.get(key);
    }

    /**
     * 清除内容并绘制点和点之间的线段
     */
    private void clearScreenAndDrawList() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (Pair<Point, Point> pair : lineList) {
            canvas.drawLine(pair.first.centerX(), pair.first.centerY(),
                    pair.second.centerX(), pair.second.centerY(), paint);
        }
    }

    private void drawErrorPathTip() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        paint.setColor(getResources().getColor(R.color.gesture_error_line));
        // Every segment endpoint gets state 2 and is redrawn in the error color.
        for (Pair<Point, Point> pair : lineList) {
            pair.first.setState(2);
            pair.second.setState(2);
            canvas.drawLine(pair.first.centerX(), pair.first.centerY(),
                    pair.second.centerX(), pair.second.centerY(), paint);
        }
        invalidate();
    }

    /**
     * onComplete receives the raw digit string in set mode; onSuccess or onError reports the
     * result in verify mode.
     */
    public interface GestureCallBack {
        void onComplete(String gesturePassword);

        void onSuccess();

        void onError();
    }

}
