/*
 * setImageResources copies the URL list and builds one dot per URL and a fresh adapter; pages are
 * plain ImageViews whose loading and clicks go to the AdCycleViewListener. The page-change
 * listener repaints the dots. A self-reposting Runnable on this view's message queue advances the
 * pager between startImageCycle and pushImageCycle.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrevan.ebao.jiamusi.R;

import java.util.ArrayList;

/**
 * Banner pager with page dots. Images are loaded by the listener; while started it moves to the
 * next page every few seconds and wraps to the first.
 */
public class ImageCycleView extends FrameLayout {

    private static final long CYCLE_DELAY = 4000;
    private ViewPager mPager;
    private LinearLayout mDots;
    private ArrayList<String> mUrls = new ArrayList<String>();
    private AdCycleViewListener mListener;

    /**
     * Reposts itself every time, so once started it runs until removed; with zero or one URL it
     * only waits. With 3 URLs on page 2, (2+1)%3 sends it back to page 0.
     */
    private Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            if (mUrls.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mUrls.size());
            }
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public interface AdCycleViewListener {
        void onDisplayImage(String imageURL, ImageView imageView);

        void onClick(int currentIndex, View imageView);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_image_cycle, this, true);
        mPager = (ViewPager) findViewById(R.id.image_cycle_pager);
        mDots = (LinearLayout) findViewById(R.id.image_cycle_dots);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    public void setImageResources(ArrayList<String> urls, AdCycleViewListener listener) {
        // The list is copied, so later changes by the caller do not reach the adapter.
        mUrls = new ArrayList<String>(urls);
        mListener = listener;
        mDots.removeAllViews();
        // Dots are 6dp with 3dp on each side; at density 2 that gives 12px dots with 12px between
        // neighbours.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mUrls.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            mDots.addView(new View(getContext()), lp);
        }
        mPager.setAdapter(new CycleAdapter());
        // A new adapter starts on page 0 and the page listener does not fire for it, so the dots
        // are painted here.
        updateDots(0);
    }

    public void startImageCycle() {
        // Removing first means repeated starts never stack two loops, and the first move comes a
        // full delay after the call.
        removeCallbacks(mCycleTask);
        postDelayed(mCycleTask, CYCLE_DELAY);
    }

    /**
     * Pauses the cycling until startImageCycle is called again.
     */
    public void pushImageCycle() {
        removeCallbacks(mCycleTask);
    }

    private void updateDots(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current page's dot is opaque white and the others are half-transparent white.
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            mDots.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    class CycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the captured page index, which matches the URL index in mUrls.
                    mListener.onClick(position, v);
                }
            });
            container.addView(imageView);
            mListener.onDisplayImage(mUrls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
