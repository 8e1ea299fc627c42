/*
 * Connects RegisterActivity's phone field and register button using ButterKnife's binding classes.
 * Button clicks go to the no-argument onViewClicked, and unbind clears the field and the listener.
 */
package com.valrevan.ebao.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.view.EditTextWithDelete;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View btnRegisterRightView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches for ids from the window's decor view, which covers the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btn_register_right, "method 'onViewClicked'");
    btnRegisterRightView = view;
    // The clicked view is not passed on, because the handler takes no parameter.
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
    RegisterActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegisterPhone = null;

    btnRegisterRightView.setOnClickListener(null);
    btnRegisterRightView = null;
  }
}
