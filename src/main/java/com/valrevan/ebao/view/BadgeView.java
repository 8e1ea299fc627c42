package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small count label over a target view. The constructor puts the target into a FrameLayout at
 * its place in the parent and adds the badge on top; it starts hidden.
 */
public class BadgeView extends TextView {

    /** Positions 1..5: top left, top right, bottom left, bottom right, centre. */
    private static final int[] GRAVITIES = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER};
    private GradientDrawable mBackground = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mBackground.setCornerRadius(8 * density);
        setBackgroundDrawable(mBackground);
        setGravity(Gravity.CENTER);
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        setVisibility(GONE);

        // The target must already sit in a ViewGroup. The new FrameLayout takes the target's index
        // and layout params, so its siblings keep their order and size rules.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        // The target is removed before the container is added, so the container takes its exact
        // index.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, targetParams);
        // The target goes back in with default FrameLayout params, and the badge is added after it
        // so it draws on top.
        container.addView(target);
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, GRAVITIES[1]));
    }

    public void setBadgePosition(int position) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        // Position is 1-based (1..5); any other value throws. The cast holds only after the
        // constructor has put the badge in the FrameLayout.
        lp.gravity = GRAVITIES[position - 1];
        setLayoutParams(lp);
    }

    public void setBadgeBackgroundColor(int color) {
        // mBackground is the drawable set as background, so recolouring it changes the badge in
        // place.
        mBackground.setColor(color);
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
