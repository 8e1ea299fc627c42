/*
 * Binds TotalInfoListActivity's search box and list fields to views found by id under a root view,
 * and sends back-arrow clicks to onViewClicked through a debouncing listener. unbind undoes all of
 * this and may run only once.
 */
package com.valrevan.ebao.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.SearchEditText;

public class TotalInfoListActivity_ViewBinding implements Unbinder {
    private TotalInfoListActivity target;
    private View viewArrowBack;

    @UiThread
    public TotalInfoListActivity_ViewBinding(TotalInfoListActivity target) {
        // With no root given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TotalInfoListActivity_ViewBinding(final TotalInfoListActivity target, View source) {
        this.target = target;

        View view;
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchEditText.class);
        target.autoListView = Utils.findRequiredViewAsType(source, R.id.alv_regulation, "field 'autoListView'", AutoListView.class);
        view = Utils.findRequiredView(source, R.id.arrow_back, "method 'onViewClicked'");
        viewArrowBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TotalInfoListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search = null;
        target.autoListView = null;

        // Dropping the listener releases the anonymous class that holds the activity.
        viewArrowBack.setOnClickListener(null);
        viewArrowBack = null;
    }
}
