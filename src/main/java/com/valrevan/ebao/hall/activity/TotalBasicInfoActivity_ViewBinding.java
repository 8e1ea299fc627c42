/*
 * Connects the activity's six view fields to views found by id under a root view. Clicks on the
 * expand text view are routed to onViewClicked through a debouncing listener. unbind undoes this
 * by clearing the fields and the listener, and it may run only once per binding.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.jiamusi.R;

public class TotalBasicInfoActivity_ViewBinding implements Unbinder {
  private TotalBasicInfoActivity target;

  private View expandView;

  @UiThread
  public TotalBasicInfoActivity_ViewBinding(TotalBasicInfoActivity target) {
    // Without an explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalBasicInfoActivity_ViewBinding(final TotalBasicInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent or the view has another type.
    target.ivBasicImg = Utils.findRequiredViewAsType(source, R.id.iv_basic_img, "field 'ivBasicImg'", ImageView.class);
    target.tvBasicDetail = Utils.findRequiredViewAsType(source, R.id.tv_basic_detail, "field 'tvBasicDetail'", TextView.class);
    target.rvBasicRightInfo = Utils.findRequiredViewAsType(source, R.id.rv_basic_right_info, "field 'rvBasicRightInfo'", RecyclerView.class);
    target.rvBasicDetail = Utils.findRequiredViewAsType(source, R.id.rv_basic_detail, "field 'rvBasicDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_basic_expand, "field 'tvBasicExpand' and method 'onViewClicked'");
    target.tvBasicExpand = Utils.castView(view, R.id.tv_basic_expand, "field 'tvBasicExpand'", TextView.class);
    // Kept so that unbind can remove the click listener afterwards.
    expandView = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // runs the toggle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvBasicMedicalInfo = Utils.findRequiredViewAsType(source, R.id.rv_basic_medical_info, "field 'rvBasicMedicalInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalBasicInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBasicImg = null;
    target.tvBasicDetail = null;
    target.rvBasicRightInfo = null;
    target.rvBasicDetail = null;
    target.tvBasicExpand = null;
    target.rvBasicMedicalInfo = null;

    expandView.setOnClickListener(null);
    expandView = null;
  }
}
