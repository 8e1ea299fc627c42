/*
 * Connects ForgetPasswordActivity's annotated fields to their views and routes both button clicks
 * to onViewClicked, then releases everything in unbind. The lookups are "required" ones, so
 * construction needs the activity's content view to be set first.
 */
package com.valrevan.ebao.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.view.EditTextWithDelete;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    private View btnModifySendView;
    private View btnModifyNextView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etModifyPhone = Utils.findRequiredViewAsType(source, R.id.et_modify_phone, "field 'etModifyPhone'", EditTextWithDelete.class);
        target.teModifyCode = Utils.findRequiredViewAsType(source, R.id.et_modify_code, "field 'teModifyCode'", EditTextWithDelete.class);
        // The send button is both a field and a click target, so its view is looked up once and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_modify_send, "field 'btnModifySend' and method 'onViewClicked'");
        target.btnModifySend = Utils.castView(view, R.id.btn_modify_send, "field 'btnModifySend'", Button.class);
        btnModifySendView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before its re-enable runs on
        // the main thread, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next button has no field, only a click listener.
        view = Utils.findRequiredView(source, R.id.btn_modify_next, "method 'onViewClicked'");
        btnModifyNextView = view;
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
        ForgetPasswordActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etModifyPhone = null;
        target.teModifyCode = null;
        target.btnModifySend = null;

        // Removing the listeners stops the views from calling back into the released activity.
        btnModifySendView.setOnClickListener(null);
        btnModifySendView = null;
        btnModifyNextView.setOnClickListener(null);
        btnModifyNextView = null;
    }
}
