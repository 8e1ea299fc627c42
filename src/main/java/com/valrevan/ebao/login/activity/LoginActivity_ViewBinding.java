/*
 * Connects LoginActivity's annotated view fields and its onViewClicked handler to the views of an
 * inflated layout, and undoes that in unbind. The constructor looks up each id, assigns the ten
 * view fields on the target, and on the eight clickable views installs a listener that forwards to
 * onViewClicked. The clickable views are also kept here so unbind can detach them. A binding is
 * single-use: after unbind the target is null and a second call throws.
 */
package com.valrevan.ebao.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.view.EditTextWithDelete;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks a binding that is already cleared.
     */
    private LoginActivity target;

    /**
     * Clickable views are kept so unbind can remove their listeners, including the four (login,
     * WEIXIN, QQ, SINA icons) that have no field on the target.
     */
    private View rightTvView;
    private View btnLoginSendView;
    private View ivLoginHideView;
    private View tvLoginForgetView;
    private View btnLoginLoginView;
    private View ivLoginWechatView;
    private View ivLoginTencentView;
    private View ivLoginSinaView;

    /**
     * Binds against the activity's decor view, so any id in the window's content can be found.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if source lacks the id, with the description naming the field or
     * method that needed it, so a layout change fails at bind time instead of as a null later.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // A view that both fills a field and takes clicks is found once, cast to the field's type,
        // and reused for the listener.
        view = Utils.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onViewClicked'");
        target.rightTv = Utils.castView(view, R.id.rightTv, "field 'rightTv'", TextView.class);
        rightTvView = view;
        // DebouncingOnClickListener ignores further clicks on any view using it until a re-enable
        // posted to the main thread runs, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one step and get no listener.
        target.tabSwitch = Utils.findRequiredViewAsType(source, R.id.tab_login_switch, "field 'tabSwitch'", TabLayout.class);
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditTextWithDelete.class);
        target.etLoginValidateCode = Utils.findRequiredViewAsType(source, R.id.et_login_validate_code, "field 'etLoginValidateCode'", EditTextWithDelete.class);
        view = Utils.findRequiredView(source, R.id.btn_login_send, "field 'btnLoginSend' and method 'onViewClicked'");
        target.btnLoginSend = Utils.castView(view, R.id.btn_login_send, "field 'btnLoginSend'", Button.class);
        btnLoginSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditTextWithDelete.class);
        view = Utils.findRequiredView(source, R.id.iv_login_hide, "field 'ivLoginHide' and method 'onViewClicked'");
        target.ivLoginHide = Utils.castView(view, R.id.iv_login_hide, "field 'ivLoginHide'", ImageView.class);
        ivLoginHideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlLoginCode = Utils.findRequiredViewAsType(source, R.id.rl_login_code, "field 'rlLoginCode'", RelativeLayout.class);
        target.rlLoginPassword = Utils.findRequiredViewAsType(source, R.id.rl_login_password, "field 'rlLoginPassword'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'tvLoginForget' and method 'onViewClicked'");
        target.tvLoginForget = Utils.castView(view, R.id.tv_login_forget, "field 'tvLoginForget'", TextView.class);
        tvLoginForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This click target has no field on LoginActivity, so only the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_login_login, "method 'onViewClicked'");
        btnLoginLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onViewClicked'");
        ivLoginWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_tencent, "method 'onViewClicked'");
        ivLoginTencentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_sina, "method 'onViewClicked'");
        ivLoginSinaView = view;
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
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rightTv = null;
        target.tabSwitch = null;
        target.etLoginPhone = null;
        target.etLoginValidateCode = null;
        target.btnLoginSend = null;
        target.etLoginPassword = null;
        target.ivLoginHide = null;
        target.rlLoginCode = null;
        target.rlLoginPassword = null;
        target.tvLoginForget = null;

        // Each listener holds the final target, so it is detached before the reference is dropped;
        // otherwise the views would still reach the activity.
        rightTvView.setOnClickListener(null);
        rightTvView = null;
        btnLoginSendView.setOnClickListener(null);
        btnLoginSendView = null;
        ivLoginHideView.setOnClickListener(null);
        ivLoginHideView = null;
        tvLoginForgetView.setOnClickListener(null);
        tvLoginForgetView = null;
        btnLoginLoginView.setOnClickListener(null);
        btnLoginLoginView = null;
        ivLoginWechatView.setOnClickListener(null);
        ivLoginWechatView = null;
        ivLoginTencentView.setOnClickListener(null);
        ivLoginTencentView = null;
        ivLoginSinaView.setOnClickListener(null);
        ivLoginSinaView = null;
    }
}
