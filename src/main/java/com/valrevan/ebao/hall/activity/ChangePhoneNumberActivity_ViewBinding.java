/*
 * Wires the change-phone screen's views into ChangePhoneNumberActivity fields and routes clicks on
 * the send-code and bind buttons to its onViewClicked. Here the tv_bind_click view is only
 * assigned to a field and gets no listener, matching the activity, which hides it. unbind clears
 * the fields and both listeners, and a second call throws.
 */
package com.valrevan.ebao.hall.activity;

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

public class ChangePhoneNumberActivity_ViewBinding implements Unbinder {
    /**
     * Owner of the bound fields; null after unbind, and that null blocks a second unbind.
     */
    private ChangePhoneNumberActivity target;

    /**
     * Only the two views with click listeners are kept, so unbind can detach them.
     */
    private View btnBindSendView, btnBindBindView;

    @UiThread
    public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target) {
        // Delegates with the decor view, so every lookup searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneNumberActivity_ViewBinding(final ChangePhoneNumberActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the layout or has another type; the
        // quoted text names the field in the error.
        target.etBindCardId = Utils.findRequiredViewAsType(source, R.id.et_bind_card_id, "field 'etBindCardId'", EditTextWithDelete.class);
        target.etBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_card_phone, "field 'etBindPhone'", EditTextWithDelete.class);
        target.etBindValidateCode = Utils.findRequiredViewAsType(source, R.id.et_bind_validate_code, "field 'etBindValidateCode'", EditTextWithDelete.class);
        btnBindSendView = Utils.findRequiredView(source, R.id.btn_bind_send, "field 'btnBindSend' and method 'onViewClicked'");
        target.btnBindSend = Utils.castView(btnBindSendView, R.id.btn_bind_send, "field 'btnBindSend'", Button.class);
        // The debouncing listener drops a repeat tap that arrives before the previous one is
        // handled, so one press sends one SMS request.
        btnBindSendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tvBindToast = Utils.findRequiredViewAsType(source, R.id.tv_bind_toast, "field 'tvBindToast'", TextView.class);
        // Bound as a field only; no listener is attached, so taps on this view reach no handler.
        target.tvBindClick = Utils.findRequiredViewAsType(source, R.id.tv_bind_click, "field 'tvBindClick'", TextView.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tv_bind_card_tips, "field 'tips'", TextView.class);
        // Looked up only for its click listener; the activity keeps no field for this button.
        btnBindBindView = Utils.findRequiredView(source, R.id.btn_bind_bind, "method 'onViewClicked'");
        btnBindBindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }



    @Override
    @CallSuper
    public void unbind() {
        ChangePhoneNumberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etBindCardId = null;
        target.etBindPhone = null;
        target.etBindValidateCode = null;
        target.btnBindSend = null;
        target.tvBindToast = null;
        target.tvBindClick = null;
        target.tips = null;

        // Detaching the listeners drops the anonymous classes that reference the activity.
        btnBindSendView.setOnClickListener(null);
        btnBindSendView = null;
        btnBindBindView.setOnClickListener(null);
        btnBindBindView = null;
    }
}
