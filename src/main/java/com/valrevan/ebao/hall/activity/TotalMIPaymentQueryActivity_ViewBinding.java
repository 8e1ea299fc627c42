/*
 * Connects TotalMIPaymentQueryActivity to its views. It looks up rightBtn and the payment list
 * from the given root and stores them in the activity's fields. Clicks on the right and left
 * buttons are routed to onViewClicked through debouncing listeners, and unbind reverses all of
 * this.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.jiamusi.R;

public class TotalMIPaymentQueryActivity_ViewBinding implements Unbinder {
  private TotalMIPaymentQueryActivity target;

  private View rightBtnView;

  private View leftBtnView;

  @UiThread
  public TotalMIPaymentQueryActivity_ViewBinding(TotalMIPaymentQueryActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalMIPaymentQueryActivity_ViewBinding(final TotalMIPaymentQueryActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent, naming the field or method in the message.
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mi_payment_lv, "field 'mListView'", ExpandableListView.class);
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
    TotalMIPaymentQueryActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.mListView = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
