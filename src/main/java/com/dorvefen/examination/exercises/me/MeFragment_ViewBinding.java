/*
 * Connects MeFragment to its inflated view the ButterKnife way. The constructor looks up each
 * required id, casts it into the fragment's fields, and routes eight views to onViewClicked
 * through debouncing listeners. unbind undoes this once: it nulls the fragment's view fields and
 * removes each listener, and it throws if called again.
 */
package com.dorvefen.examination.exercises.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.examination.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is the sign that the bindings
   * were already cleared.
   */
  private MeFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener even after the fragment's
   * own fields are nulled.
   */
  private View ivSetViewRef;
  private View llAccountViewRef;
  private View tvOpenVipViewRef;
  private View llCollectionViewRef;
  private View llErrorViewRef;
  private View llInvateViewRef;
  private View llServiceViewRef;
  private View llTestListViewRef;

  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from source;
    // castView then checks that the view has the expected class.
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetViewRef = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views are found and type-checked in one call and get no listener.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    llAccountViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'onViewClicked'");
    target.tvOpenVip = Utils.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    tvOpenVipViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    llErrorViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invate, "field 'llInvate' and method 'onViewClicked'");
    target.llInvate = Utils.castView(view, R.id.ll_invate, "field 'llInvate'", LinearLayout.class);
    llInvateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    llServiceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // ll_test_list is wired only for clicks; the fragment has no field for it, so unbind only
    // clears its listener.
    view = Utils.findRequiredView(source, R.id.ll_test_list, "method 'onViewClicked'");
    llTestListViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local so the null check and the clearing use the same reference.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.ivSet = null;
    target.tvNumber = null;
    target.llAccount = null;
    target.tvOpenVip = null;
    target.llCollection = null;
    target.llError = null;
    target.llInvate = null;
    target.llService = null;
    target.tvTime = null;

    // Removing the listeners stops the views from holding listeners that reference the fragment.
    ivSetViewRef.setOnClickListener(null);
    ivSetViewRef = null;
    llAccountViewRef.setOnClickListener(null);
    llAccountViewRef = null;
    tvOpenVipViewRef.setOnClickListener(null);
    tvOpenVipViewRef = null;
    llCollectionViewRef.setOnClickListener(null);
    llCollectionViewRef = null;
    llErrorViewRef.setOnClickListener(null);
    llErrorViewRef = null;
    llInvateViewRef.setOnClickListener(null);
    llInvateViewRef = null;
    llServiceViewRef.setOnClickListener(null);
    llServiceViewRef = null;
    llTestListViewRef.setOnClickListener(null);
    llTestListViewRef = null;
  }
}
