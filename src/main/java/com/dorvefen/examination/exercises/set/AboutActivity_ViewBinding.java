/*
 * Connects AboutActivity's views to its fields and its click handler. The constructor looks up
 * each required id under a source view, stores the ImageView and TextView fields on the activity,
 * and routes clicks on iv_left, tv_right, ll_agreement and ll_pricy to onViewClicked. The clicked
 * views are kept in fields so that unbind, which may run only once, can detach their listeners and
 * drop the activity reference.
 */
package com.dorvefen.examination.exercises.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.examination.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View ivLeftView;

  private View tvRightView;

  private View llAgreementView;

  private View llPricyView;

  /**
   * With no source view given, lookups start at the window's decor view, so the activity's layout
   * must already be set.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores repeat clicks that arrive while the previous one is still
    // being handled, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_agreement has no field on the activity, so only its view is kept here, and only so that
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pricy, "method 'onViewClicked'");
    llPricyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call fails here instead of touching the views of an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;

    // tv_title is absent from this cleanup because no listener was ever set on it.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
    llPricyView.setOnClickListener(null);
    llPricyView = null;
  }
}
