/*
 * ButterKnife binding for PTChangePhoneFirstActivity: it finds the password field and two
 * clickable views under the given root and sends both clicks to onViewClicked through debouncing
 * listeners. unbind reverses this once.
 */
package com.valrevan.ebao.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.view.EditTextWithDelete;

public class PTChangePhoneFirstActivity_ViewBinding implements Unbinder {
  private PTChangePhoneFirstActivity boundActivity;

  private View forgetPasswordView;

  private View nextView;

  @UiThread
  public PTChangePhoneFirstActivity_ViewBinding(PTChangePhoneFirstActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PTChangePhoneFirstActivity_ViewBinding(PTChangePhoneFirstActivity target, View source) {
    boundActivity = target;

    // findRequiredView throws if the id is absent; the description string names the field or
    // method in that error.
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditTextWithDelete.class);
    forgetPasswordView = Utils.findRequiredView(source, R.id.tv_zhaohuimima, "method 'onViewClicked'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    forgetPasswordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    nextView = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PTChangePhoneFirstActivity target = boundActivity;
    // A second unbind call throws, because boundActivity is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.loginPassword = null;

    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
