/*
 * Connects ResetKindActivity's layout to its fields and to its click handler. The constructor
 * looks up each view by id and assigns the text and row views to the activity's fields. It also
 * gives the three rows and the confirm button a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind reverses all of this and may run only once per instance.
 */
package com.dorvefen.examination.exercises.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.examination.R;

public class ResetKindActivity_ViewBinding implements Unbinder {
  private ResetKindActivity target;

  private View llFirstKindView;

  private View llSecondKindView;

  private View llThreeKindView;

  private View tvConfirmView;

  @UiThread
  public ResetKindActivity_ViewBinding(ResetKindActivity target) {
    // Uses the activity's decor view as the root, so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetKindActivity_ViewBinding(final ResetKindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the description string names the
    // field and method in that error.
    target.tvlFirstKindName = Utils.findRequiredViewAsType(source, R.id.tvl_first_kind_name, "field 'tvlFirstKindName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_first_kind, "field 'llFirstKind' and method 'onViewClicked'");
    target.llFirstKind = Utils.castView(view, R.id.ll_first_kind, "field 'llFirstKind'", LinearLayout.class);
    llFirstKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSecondKindName = Utils.findRequiredViewAsType(source, R.id.tv_second_kind_name, "field 'tvSecondKindName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_second_kind, "field 'llSecondKind' and method 'onViewClicked'");
    target.llSecondKind = Utils.castView(view, R.id.ll_second_kind, "field 'llSecondKind'", LinearLayout.class);
    llSecondKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvThreeKindName = Utils.findRequiredViewAsType(source, R.id.tv_three_kind_name, "field 'tvThreeKindName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_three_kind, "field 'llThreeKind' and method 'onViewClicked'");
    target.llThreeKind = Utils.castView(view, R.id.ll_three_kind, "field 'llThreeKind'", LinearLayout.class);
    llThreeKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The confirm button has no field in the activity. It is kept only in tvConfirmView so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetKindActivity target = this.target;
    // Clearing target first makes a second unbind call throw IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvlFirstKindName = null;
    target.llFirstKind = null;
    target.tvSecondKindName = null;
    target.llSecondKind = null;
    target.tvThreeKindName = null;
    target.llThreeKind = null;

    // Removing the listeners drops their references back to the activity along with the view
    // fields.
    llFirstKindView.setOnClickListener(null);
    llFirstKindView = null;
    llSecondKindView.setOnClickListener(null);
    llSecondKindView = null;
    llThreeKindView.setOnClickListener(null);
    llThreeKindView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
