/*
 * Connects ModifyPasswordActivity's views using ButterKnife's binding classes. The constructor
 * finds the two input fields and the two eye icons by id and stores them in the activity's fields.
 * It also routes clicks on both icons and on the confirm button into the single onViewClicked
 * handler. unbind reverses all of this by clearing the activity's fields and each listener, and it
 * can run only once.
 */
package com.valrevan.ebao.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.view.EditTextWithDelete;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * These references let unbind remove each listener from the same view; the confirm button has no
   * field on the activity, so only this class holds it.
   */
  private View ivModifyNewOneView;

  private View ivModifyNewTwoView;

  private View loginButtonView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // The one-argument form searches the window's decor view, so ids are looked up across the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or has the wrong type; the description
    // string names the field in that error.
    target.etModifyNew = Utils.findRequiredViewAsType(source, R.id.et_modify_new, "field 'etModifyNew'", EditTextWithDelete.class);
    target.etModifyNewTwo = Utils.findRequiredViewAsType(source, R.id.et_modify_new_two, "field 'etModifyNewTwo'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.iv_modify_new_one, "field 'ivModifyNewOne' and method 'onViewClicked'");
    target.ivModifyNewOne = Utils.castView(view, R.id.iv_modify_new_one, "field 'ivModifyNewOne'", ImageView.class);
    ivModifyNewOneView = view;
    // All three listeners call the same handler, which uses the clicked view's id to decide what
    // to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_modify_new_two, "field 'ivModifyNewTwo' and method 'onViewClicked'");
    target.ivModifyNewTwo = Utils.castView(view, R.id.iv_modify_new_two, "field 'ivModifyNewTwo'", ImageView.class);
    ivModifyNewTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_login, "method 'onViewClicked'");
    loginButtonView = view;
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
    ModifyPasswordActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etModifyNew = null;
    target.etModifyNewTwo = null;
    target.ivModifyNewOne = null;
    target.ivModifyNewTwo = null;

    ivModifyNewOneView.setOnClickListener(null);
    ivModifyNewOneView = null;
    ivModifyNewTwoView.setOnClickListener(null);
    ivModifyNewTwoView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
