/*
 * Connects MineFragment's view fields to the views in its layout and sends taps on eleven views to
 * onViewClicked. The constructor looks up each required view by id, casts the views that back a
 * field to the declared type, and attaches a click listener that forwards to the fragment. It
 * keeps a reference to each clickable view so that unbind can detach the listeners. unbind clears
 * the fragment's ten view fields and may succeed only once.
 */
package com.valrevan.ebao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.jiamusi.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MineFragment target;

  /**
   * This and the following View fields are kept only so unbind can remove their listeners; views
   * bound to a fragment field also have their listener stored here.
   */
  private View viewBindCard;

  private View viewHotLine;

  private View viewLogout;

  private View viewLogin;

  private View viewYbd;

  private View viewPassword;

  private View viewChangePhoneNum;

  private View viewMessage;

  private View viewCommonQuestion;

  private View viewAbout;

  private View viewSetting;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing from the layout or the view is not a
    // TextView.
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_mine_bind_card, "field 'btnMineBindCard' and method 'onViewClicked'");
    target.btnMineBindCard = Utils.castView(view, R.id.btn_mine_bind_card, "field 'btnMineBindCard'", Button.class);
    viewBindCard = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMineVersion = Utils.findRequiredViewAsType(source, R.id.tv_mine_version, "field 'tvMineVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_hot_line, "field 'tvMineHotLine' and method 'onViewClicked'");
    target.tvMineHotLine = Utils.castView(view, R.id.tv_mine_hot_line, "field 'tvMineHotLine'", TextView.class);
    viewHotLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_mine_logout, "field 'tvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine_login, "field 'btnMineLogin' and method 'onViewClicked'");
    target.btnMineLogin = Utils.castView(view, R.id.btn_mine_login, "field 'btnMineLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views take no clicks, so only their fields are set and no reference is kept.
    target.llWbd = Utils.findRequiredViewAsType(source, R.id.ll_wbd, "field 'llWbd'", LinearLayout.class);
    target.mineYbdName = Utils.findRequiredViewAsType(source, R.id.mine_ybd_name, "field 'mineYbdName'", TextView.class);
    target.mineYbdPhoneNum = Utils.findRequiredViewAsType(source, R.id.mine_ybd_phone_num, "field 'mineYbdPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ybd, "field 'llYbd' and method 'onViewClicked'");
    target.llYbd = Utils.castView(view, R.id.ll_ybd, "field 'llYbd'", LinearLayout.class);
    viewYbd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The password row has no field in the fragment; this view reference exists only for the
    // listener, as with the other rows below.
    view = Utils.findRequiredView(source, R.id.tv_mine_mine_password, "method 'onViewClicked'");
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_change_phone_num, "method 'onViewClicked'");
    viewChangePhoneNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_mine_message, "method 'onViewClicked'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_common_question, "method 'onViewClicked'");
    viewCommonQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_setting, "method 'onViewClicked'");
    viewSetting = view;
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
    MineFragment target = this.target;
    // A second call to unbind fails here instead of running the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call is rejected even if the clean-up
    // below fails partway.
    this.target = null;

    target.tvMineName = null;
    target.btnMineBindCard = null;
    target.tvMineVersion = null;
    target.tvMineHotLine = null;
    target.tvLogout = null;
    target.btnMineLogin = null;
    target.llWbd = null;
    target.mineYbdName = null;
    target.mineYbdPhoneNum = null;
    target.llYbd = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer keep the fragment reachable after it is unbound.
    viewBindCard.setOnClickListener(null);
    viewBindCard = null;
    viewHotLine.setOnClickListener(null);
    viewHotLine = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewYbd.setOnClickListener(null);
    viewYbd = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewChangePhoneNum.setOnClickListener(null);
    viewChangePhoneNum = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewCommonQuestion.setOnClickListener(null);
    viewCommonQuestion = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
