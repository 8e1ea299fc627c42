/*
 * Wires the bind-social-card screen's views into BindSocialCardActivity fields and routes clicks
 * on the send, link and bind controls to its single onViewClicked handler, using ButterKnife
 * helpers. The one-argument constructor uses the window's decor view as the lookup root, and the
 * two-argument one looks up each required view and attaches a debouncing click listener. unbind
 * clears the activity's fields, detaches those listeners, and can run only once.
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

/**
 * 绑定社保卡Activity的ViewBinding类
 */

public class BindSocialCardActivity_ViewBinding implements Unbinder {
    /**
     * Activity that owns the bound fields; set to null by unbind, and that null marks the bindings
     * as cleared.
     */
    private BindSocialCardActivity target;

    /**
     * Views that received click listeners, kept so unbind can remove the listeners again; the bind
     * button has no activity field and is held only here.
     */
    private View btnBindSendView, btnBindBindView, tvBindClickView;

    /**
     * Searches the whole window by delegating with the decor view as the root.
     */
    @UiThread
    public BindSocialCardActivity_ViewBinding(BindSocialCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindSocialCardActivity_ViewBinding(final BindSocialCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.etBindCardId = Utils.findRequiredViewAsType(source, R.id.et_bind_card_id, "field 'etBindCardId'", EditTextWithDelete.class);
        target.etBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_card_phone, "field 'etBindPhone'", EditTextWithDelete.class);
        target.etBindValidateCode = Utils.findRequiredViewAsType(source, R.id.et_bind_validate_code, "field 'etBindValidateCode'", EditTextWithDelete.class);
        btnBindSendView = Utils.findRequiredView(source, R.id.btn_bind_send, "field 'btnBindSend' and method 'onViewClicked'");
        target.btnBindSend = Utils.castView(btnBindSendView, R.id.btn_bind_send, "field 'btnBindSend'", Button.class);
        // A DebouncingOnClickListener drops a repeat tap that arrives before the previous click
        // has been handled, so a double tap produces only one onViewClicked call.
        btnBindSendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tvBindToast = Utils.findRequiredViewAsType(source, R.id.tv_bind_toast, "field 'tvBindToast'", TextView.class);
        // Fetched as a plain View first so the same instance can both fill the field and get the
        // listener.
        tvBindClickView = Utils.findRequiredView(source, R.id.tv_bind_click, "field 'tvBindClick' and method 'onViewClicked'");
        target.tvBindClick = Utils.castView(tvBindClickView, R.id.tv_bind_click, "field 'tvBindClick'", TextView.class);
        tvBindClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tips = Utils.findRequiredViewAsType(source, R.id.tv_bind_card_tips, "field 'tips'", TextView.class);
        // Looked up only to attach the click listener; no field on the activity is assigned.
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
        BindSocialCardActivity target = this.target;
        // A second unbind call fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etBindCardId = null;
        target.etBindPhone = null;
        target.etBindValidateCode = null;
        target.btnBindSend = null;
        target.tvBindToast = null;
        target.tvBindClick = null;
        target.tips = null;

        // Removing the listeners drops the anonymous classes, which hold references to the
        // activity, from the views.
        btnBindSendView.setOnClickListener(null);
        btnBindSendView = null;
        tvBindClickView.setOnClickListener(null);
        tvBindClickView = null;
        btnBindBindView.setOnClickListener(null);
        btnBindBindView = null;
    }
}
