/*
 * Pull-to-refresh header that inflates its own layout and switches an arrow, a prompt text and a
 * progress bar between three states. Callers move it with updateMargin, call setState as the pull
 * changes, and post REFRESHFINISH to mHandler to show the success text and icon. The state field
 * keeps the previous state so setState can choose which arrow rotation to play, and topMargin
 * mirrors the last margin applied.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;

public class ScrollViewHeader extends RelativeLayout {

    public static final int REFRESHFINISH = 3;
    public static final int REFRESHFINISHGONE = 4;
    /**
     * Length in milliseconds of each arrow flip, shared by both rotations.
     */
    private final int ROTATE_ANIM_DURATION = 180;
    // 状态
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;

    private int topMargin = 0;
    private int state = STATE_NORMAL;
    private TextView refreshTv = null;
    private TextView refreshTimeTv = null;

    private ProgressBar refreshProgress = null;
    private ImageView refreshArrow = null;

    private Animation animationUp = null, animationDown = null;

    public ScrollViewHeader(Context context) {
        super(context);
        // In the layout editor's preview nothing is inflated, so the child view fields stay null
        // there.
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public ScrollViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public ScrollViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public void initView(Context context) {
        // Both rotations pivot on the arrow's centre: animationUp turns it from 0 to -180 degrees
        // and animationDown back from -180 to 0, and fillAfter keeps the end angle so the arrow
        // stays flipped between states.
        animationDown = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animationDown
                .setDuration(ROTATE_ANIM_DURATION);
        animationDown.setFillAfter(true);// 图片停在动画结束位置
        animationUp = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animationUp
                .setDuration(ROTATE_ANIM_DURATION);
        animationUp.setFillAfter(true);// 图片停在动画结束位置

        setPadding(10, 25, 10, 25);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view makes inflate return the header itself, so the lookups below
        // search its new children.
        View headerView = inflater.inflate(R.layout.scrollview_header, this, true);
        refreshTv = (TextView) headerView.findViewById(R.id.refresh_text);
        refreshTimeTv = (TextView) headerView.findViewById(R.id.refresh_time);
        refreshProgress = (ProgressBar) headerView.findViewById(R.id.refresh_progress);
        refreshArrow = (ImageView) headerView.findViewById(R.id.refresh_arrow);
    }

    public void setState(int state) {
        // Repeated calls with the current state do nothing, so a continuing drag does not restart
        // the flip animation on every move.
        if (this.state != state) {
            switch (state) {
                case STATE_NORMAL:
                    // Resetting the image also replaces the success icon that mHandler may have
                    // set.
                    refreshArrow.setImageResource(R.drawable.refresh_icon_arrow);
                    refreshTv.setVisibility(View.VISIBLE);
                    refreshTv.setText("下拉刷新...");
                    refreshArrow.setVisibility(View.VISIBLE);
                    refreshProgress.setVisibility(View.INVISIBLE);
                    // The arrow only animates back down when coming from READY, where fillAfter
                    // left it flipped; after REFRESHING its animation is just cleared so it shows
                    // upright.
                    if (this.state == STATE_READY) {
                        refreshArrow.startAnimation(animationDown);
                    } else if (this.state == STATE_REFRESHING) {
                        refreshArrow.clearAnimation();
                    }
                    break;
                case STATE_READY:
                    refreshArrow.setImageResource(R.drawable.refresh_icon_arrow);
                    refreshTv.setVisibility(View.VISIBLE);
                    refreshTv.setText("松开刷新...");
                    refreshArrow.setVisibility(View.VISIBLE);
                    refreshProgress.setVisibility(View.INVISIBLE);
                    refreshArrow.startAnimation(animationUp);
                    break;
                case STATE_REFRESHING:
                    // The prompt is removed from layout, not just hidden, while the progress bar
                    // takes the arrow's place.
                    refreshTv.setVisibility(View.GONE);
                    refreshProgress.setVisibility(View.VISIBLE);
                    refreshArrow.clearAnimation();
                    refreshArrow.setVisibility(View.INVISIBLE);
                    break;
            }
            this.state = state;
        }
    }

    /**
     * Requires LinearLayout.LayoutParams, so the header must sit in a LinearLayout; other params
     * throw ClassCastException, and no params yet throws NullPointerException.
     */
    public void updateMargin(int topMargin) {
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) getLayoutParams();
        para.topMargin = topMargin;
        this.topMargin = topMargin;
        setLayoutParams(para);
    }

    public int getTopMargin() {
        return topMargin;
    }

    /**
     * Built without a Looper argument, so it binds to the thread constructing the view.
     * REFRESHFINISH leaves state untouched, so a later setState(STATE_NORMAL) still takes the
     * from-REFRESHING path; other codes are ignored.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESHFINISH:
                    refreshTv.setVisibility(View.VISIBLE);
                    refreshTv.setText("刷新成功");
                    refreshArrow.setVisibility(View.VISIBLE);
                    refreshArrow.setImageResource(R.drawable.refresh_icon_success);
                    refreshProgress.setVisibility(View.INVISIBLE);
                    refreshArrow.clearAnimation();
                    break;
                default:
                    break;
            }
        }
    };
}
