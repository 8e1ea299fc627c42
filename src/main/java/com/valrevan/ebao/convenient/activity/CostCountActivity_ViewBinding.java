/*
 * Binds the views and click handlers that CostCountActivity declares through annotations, and
 * releases them again. The constructor looks up the radio group, pie chart, list and right button
 * by id, failing if any is missing, and sends clicks on the right and left buttons to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners; after it
 * has run, a second call throws IllegalStateException.
 */
package com.valrevan.ebao.convenient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.view.NoScrollListView;
import com.github.mikephil.charting.charts.PieChart;

public class CostCountActivity_ViewBinding implements Unbinder {
    private CostCountActivity target;
    private View rightBtnView;
    private View leftBtnView;

    @UiThread
    public CostCountActivity_ViewBinding(CostCountActivity target) {
        // Uses the window's decor view as the root, so it must run after setContentView has set
        // the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CostCountActivity_ViewBinding(final CostCountActivity target, View source) {
        this.target = target;

        View view;
        target.costRadiogroup = Utils.findRequiredViewAsType(source, R.id.cost_radiogroup, "field 'costRadiogroup'", RadioGroup.class);
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.cost_pieChart, "field 'mPieChart'", PieChart.class);
        target.costCountList = Utils.findRequiredViewAsType(source, R.id.cost_count_list, "field 'costCountList'", NoScrollListView.class);
        view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onViewClicked'");
        target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
        // Kept so unbind can remove the listener; the left button has no field on the activity, so
        // only this reference is kept for it.
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.leftBtn, "method 'onViewClicked'");
        leftBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CostCountActivity target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a second call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.costRadiogroup = null;
        target.mPieChart = null;
        target.costCountList = null;
        target.rightBtn = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
    }
}
