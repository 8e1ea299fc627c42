/*
 * Binds MedicalSearchActivity's search field and result list into its fields and routes debounced
 * clicks on the back control to onViewClicked(). The one-argument constructor uses the activity's
 * decor view as the root, and each lookup is required, so a missing id throws. unbind nulls the
 * fields, detaches the back listener, and throws when called twice.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.view.SearchEditText;

public class MedicalSearchActivity_ViewBinding implements Unbinder {
  private MedicalSearchActivity target;

  /**
   * Kept so unbind can detach the back listener.
   */
  private View backBtnView;

  @UiThread
  public MedicalSearchActivity_ViewBinding(MedicalSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalSearchActivity_ViewBinding(final MedicalSearchActivity target, View source) {
    this.target = target;

    View view;
    target.drugSearch = Utils.findRequiredViewAsType(source, R.id.drug_search, "field 'drugSearch'", SearchEditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_medical_menu_search, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.drug_back, "method 'onViewClicked'");
    backBtnView = view;
    // The debounced handler keeps a reference to the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalSearchActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drugSearch = null;
    target.mRecycler = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
