/*
 * ButterKnife binding for the reimbursement query screen. The constructor looks up the list, four
 * summary TextViews and the right title button by id, storing each in the activity's fields, and
 * routes clicks on both title buttons to onViewClicked. unbind clears those fields and both
 * listeners. The view ids must exist in the layout, because a required lookup fails otherwise.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.view.AutoListView;

/**
 * ButterKnife binding for the reimbursement list, its year totals and both title buttons.
 */
public class MedicalSubmitAccountQueryActivity_ViewBinding implements Unbinder {
  private MedicalSubmitAccountQueryActivity target;

  /**
   * Both views are kept so unbind can remove their click listeners. leftBtn has no activity field
   * to clear.
   */
  private View rightBtnView;

  private View leftBtnView;

  @UiThread
  public MedicalSubmitAccountQueryActivity_ViewBinding(MedicalSubmitAccountQueryActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalSubmitAccountQueryActivity_ViewBinding(final MedicalSubmitAccountQueryActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", AutoListView.class);
    target.tvMedicalTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_medical_total_price, "field 'tvMedicalTotalPrice'", TextView.class);
    target.tvYearCost = Utils.findRequiredViewAsType(source, R.id.tv_year_cost, "field 'tvYearCost'", TextView.class);
    // rightBtn is both a field and a click target. Its view is looked up once and reused for the
    // cast and for the listener.
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    // The debouncing listener drops repeated clicks that arrive too close together. Both buttons
    // call the same onViewClicked, so the activity has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonalPaymentTotal = Utils.findRequiredViewAsType(source, R.id.tv_personal_payment_total, "field 'tvPersonalPaymentTotal'", TextView.class);
    target.tvJijinPayment = Utils.findRequiredViewAsType(source, R.id.tv_jijin_payment, "field 'tvJijinPayment'", TextView.class);
    // leftBtn only receives a click handler; no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.leftBtn, "method 'onViewClicked'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalSubmitAccountQueryActivity target = this.target;
    // A second call to unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.tvMedicalTotalPrice = null;
    target.tvYearCost = null;
    target.rightBtn = null;
    target.tvPersonalPaymentTotal = null;
    target.tvJijinPayment = null;

    // Removing the listeners releases their references to target, so the activity can be
    // garbage-collected.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
