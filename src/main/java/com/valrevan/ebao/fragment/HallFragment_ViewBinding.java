/*
 * Binds HallFragment's view fields to views found by id in a layout and routes clicks on nine
 * views to target.onViewClicked, using Butter Knife's helpers. The constructor looks up each id in
 * source, and a missing view or a wrong type fails with a message naming the field or method.
 * Every click goes through a DebouncingOnClickListener. Each clickable view is also kept in a
 * field of this class, so unbind can remove its listener. unbind nulls all bound fields and stored
 * views and works only once; a second call throws.
 */
package com.valrevan.ebao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.view.ImageCycleView;
import com.valrevan.ebao.view.NoScrollGridView;
import com.valrevan.ebao.view.NoScrollListView;

public class HallFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  private HallFragment target;

  /**
   * The clickable views are stored only so unbind can take their listeners off.
   */
  private View viewHallMessage;

  private View viewHallHide;

  private View viewHallLogin;

  private View viewHallBindcard;

  private View viewHallSearch;

  private View viewHallScan;

  private View viewHallFindHospital;

  private View viewHallFindDrugStore;

  private View viewHallFindGov;

  @UiThread
  public HallFragment_ViewBinding(final HallFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.iv_hall_message, "field 'ivHallMessage' and method 'onViewClicked'");
    // castView checks that the view is an ImageView and names the field if it is not.
    target.ivHallMessage = Utils.castView(view, R.id.iv_hall_message, "field 'ivHallMessage'", ImageView.class);
    viewHallMessage = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the one shared handler can tell the nine views apart.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_hall, "field 'mGridView'", NoScrollGridView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", ImageCycleView.class);
    target.hallListView = Utils.findRequiredViewAsType(source, R.id.index_recommend_listview, "field 'hallListView'", NoScrollListView.class);
    target.emptyimg = Utils.findRequiredViewAsType(source, R.id.iv_hall_empty, "field 'emptyimg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.tv_hall_empty, "field 'emptyText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_hall_empty, "field 'emptyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_hall_hide, "field 'hideView' and method 'onViewClicked'");
    target.hideView = Utils.castView(view, R.id.iv_hall_hide, "field 'hideView'", ImageView.class);
    viewHallHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hall_login, "field 'btnHallLogin' and method 'onViewClicked'");
    target.btnHallLogin = Utils.castView(view, R.id.btn_hall_login, "field 'btnHallLogin'", Button.class);
    viewHallLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llHallHide = Utils.findRequiredViewAsType(source, R.id.ll_hall_hide, "field 'llHallHide'", LinearLayout.class);
    target.tvMedicalTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_medical_total_price, "field 'tvMedicalTotalPrice'", TextView.class);
    target.tvHallYear = Utils.findRequiredViewAsType(source, R.id.tv_hall_year, "field 'tvHallYear'", TextView.class);
    target.tvHallTotal = Utils.findRequiredViewAsType(source, R.id.tv_hall_total, "field 'tvHallTotal'", TextView.class);
    target.tvHallInput = Utils.findRequiredViewAsType(source, R.id.tv_hall_input, "field 'tvHallInput'", TextView.class);
    target.tvBindName = Utils.findRequiredViewAsType(source, R.id.tv_bind_name, "field 'tvBindName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_hall_bindcard, "field 'btnHallBindcard' and method 'onViewClicked'");
    target.btnHallBindcard = Utils.castView(view, R.id.btn_hall_bindcard, "field 'btnHallBindcard'", Button.class);
    viewHallBindcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBindCard = Utils.findRequiredViewAsType(source, R.id.ll_bind_card, "field 'llBindCard'", LinearLayout.class);
    // The search, scan and three find views get only a click handler and no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_hall_search, "method 'onViewClicked'");
    viewHallSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hall_scan, "method 'onViewClicked'");
    viewHallScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hall_find_hospital, "method 'onViewClicked'");
    viewHallFindHospital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hall_find_drug_store, "method 'onViewClicked'");
    viewHallFindDrugStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hall_find_gov, "method 'onViewClicked'");
    viewHallFindGov = view;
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
    HallFragment target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call hit the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the discarded layout.
    target.ivHallMessage = null;
    target.mGridView = null;
    target.mAdView = null;
    target.hallListView = null;
    target.emptyimg = null;
    target.emptyText = null;
    target.emptyLayout = null;
    target.hideView = null;
    target.btnHallLogin = null;
    target.llHallHide = null;
    target.tvMedicalTotalPrice = null;
    target.tvHallYear = null;
    target.tvHallTotal = null;
    target.tvHallInput = null;
    target.tvBindName = null;
    target.btnHallBindcard = null;
    target.llBindCard = null;

    // The anonymous listeners capture target, so taking them off stops the views from keeping the
    // fragment reachable.
    viewHallMessage.setOnClickListener(null);
    viewHallMessage = null;
    viewHallHide.setOnClickListener(null);
    viewHallHide = null;
    viewHallLogin.setOnClickListener(null);
    viewHallLogin = null;
    viewHallBindcard.setOnClickListener(null);
    viewHallBindcard = null;
    viewHallSearch.setOnClickListener(null);
    viewHallSearch = null;
    viewHallScan.setOnClickListener(null);
    viewHallScan = null;
    viewHallFindHospital.setOnClickListener(null);
    viewHallFindHospital = null;
    viewHallFindDrugStore.setOnClickListener(null);
    viewHallFindDrugStore = null;
    viewHallFindGov.setOnClickListener(null);
    viewHallFindGov = null;
  }
}
