/*
 * Binds the views and click handlers of MedicalAccountQueryActivity. The constructor looks up each
 * view under the source root and stores it in the activity's fields, and unbind undoes that. The
 * right and left buttons both forward debounced clicks to the activity's onViewClicked(View),
 * passing the clicked view as the argument. The constructor must run after the activity's layout
 * is set, because every lookup is required, and unbind may be called only once.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.jiamusi.R;
import com.github.mikephil.charting.charts.PieChart;

public class MedicalAccountQueryActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is cleared on unbind and also serves as the marker that unbinding has
   * already happened.
   */
  private MedicalAccountQueryActivity target;

  /**
   * Kept only so unbind can remove the click listeners. leftBtn has no field in the activity, so
   * this is the only reference to it here.
   */
  private View rightBtnView;
  private View leftBtnView;

  @UiThread
  public MedicalAccountQueryActivity_ViewBinding(MedicalAccountQueryActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalAccountQueryActivity_ViewBinding(final MedicalAccountQueryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this text names the field and method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart_medical, "field 'mPieChart'", PieChart.class);
    target.tvMedicalAccountTotal = Utils.findRequiredViewAsType(source, R.id.tv_medical_account_total, "field 'tvMedicalAccountTotal'", TextView.class);
    target.tvMedicalAccountYear = Utils.findRequiredViewAsType(source, R.id.tv_medical_account_year, "field 'tvMedicalAccountYear'", TextView.class);
    target.tvMedicalAccountOut = Utils.findRequiredViewAsType(source, R.id.tv_medical_account_out, "field 'tvMedicalAccountOut'", TextView.class);
    target.tvMedicalAccountIn = Utils.findRequiredViewAsType(source, R.id.tv_medical_account_in, "field 'tvMedicalAccountIn'", TextView.class);
    target.mExpandList = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mExpandList'", ExpandableListView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_medical_account, "field 'mTabLayout'", TabLayout.class);
    // The left button is looked up only for its click handler. No activity field is set for it.
    view = Utils.findRequiredView(source, R.id.leftBtn, "method 'onViewClicked'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalAccountQueryActivity target = this.target;
    // A second unbind fails here instead of nulling state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.mPieChart = null;
    target.tvMedicalAccountTotal = null;
    target.tvMedicalAccountYear = null;
    target.tvMedicalAccountOut = null;
    target.tvMedicalAccountIn = null;
    target.mExpandList = null;
    target.mTabLayout = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // handlers.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
