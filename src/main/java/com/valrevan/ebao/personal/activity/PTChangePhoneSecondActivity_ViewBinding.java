/*
 * Connects PTChangePhoneSecondActivity to its layout. It looks up the two input fields, the notice
 * text and both buttons under a root view, stores them in the activity's fields, and routes clicks
 * on both buttons to onViewClicked. unbind reverses this and can run only once.
 */
package com.valrevan.ebao.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.view.EditTextWithDelete;

public class PTChangePhoneSecondActivity_ViewBinding implements Unbinder {
    private PTChangePhoneSecondActivity target;

    private View viewBindSend;
    private View viewBindBind;

    @UiThread
    public PTChangePhoneSecondActivity_ViewBinding(PTChangePhoneSecondActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set, as onCreate
        // does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PTChangePhoneSecondActivity_ViewBinding(final PTChangePhoneSecondActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the view to exist with the given type; the quoted field names only
        // feed the error message.
        target.etBindCardPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_card_phone, "field 'etBindCardPhone'", EditTextWithDelete.class);
        target.etBindValidateCode = Utils.findRequiredViewAsType(source, R.id.et_bind_validate_code, "field 'etBindValidateCode'", EditTextWithDelete.class);
        target.tvBindToast = Utils.findRequiredViewAsType(source, R.id.tv_bind_toast, "field 'tvBindToast'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_bind_send, "field 'btnBindSend' and method 'onViewClicked'");
        target.btnBindSend = Utils.castView(view, R.id.btn_bind_send, "field 'btnBindSend'", Button.class);
        // The button view is kept so unbind can detach its listener later.
        viewBindSend = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind_bind, "field 'btnBindBind' and method 'onViewClicked'");
        target.btnBindBind = Utils.castView(view, R.id.btn_bind_bind, "field 'btnBindBind'", Button.class);
        viewBindBind = view;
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
        PTChangePhoneSecondActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etBindCardPhone = null;
        target.etBindValidateCode = null;
        target.tvBindToast = null;
        target.btnBindSend = null;
        target.btnBindBind = null;

        // Detaching the listeners stops clicks from reaching the activity after unbinding.
        viewBindSend.setOnClickListener(null);
        viewBindSend = null;
        viewBindBind.setOnClickListener(null);
        viewBindBind = null;
    }
}
