/*
 * Binds MedicalMenuActivity's tab layout and recycler into its fields and routes debounced clicks
 * on the search link to onViewClicked(), which takes no view argument. The one-argument
 * constructor searches the activity's decor view. unbind clears the fields and the listener, and
 * throws if it runs a second time.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.jiamusi.R;

public class MedicalMenuActivity_ViewBinding implements Unbinder {
  private MedicalMenuActivity target;

  /**
   * Held only so unbind can detach the search link's listener.
   */
  private View searchBtnView;

  @UiThread
  public MedicalMenuActivity_ViewBinding(MedicalMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalMenuActivity_ViewBinding(final MedicalMenuActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required: a missing id or a view of another type throws, with the field
    // named in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_medical_menu, "field 'mTabLayout'", TabLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fl_medical_menu_container, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_medical_menu_search, "method 'onViewClicked'");
    searchBtnView = view;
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
    MedicalMenuActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mRecycler = null;

    // Removing the listener drops the handler's reference to the activity.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
