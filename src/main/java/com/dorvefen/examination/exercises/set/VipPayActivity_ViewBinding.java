/*
 * Connects VipPayActivity's view fields to views in its layout and routes taps on five of them to
 * the activity's onViewClicked. The constructor looks up each view by id and assigns it to the
 * target, keeping the five clickable views in its own fields. unbind later clears both the
 * target's fields and those listeners, so it may be called only once after construction.
 */
package com.dorvefen.examination.exercises.set;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.examination.R;

public class VipPayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private VipPayActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View ivLeftView;
  private View llWeixinView;
  private View llZhifubaoView;
  private View llKamiView;
  private View tvPayView;

  @UiThread
  public VipPayActivity_ViewBinding(VipPayActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPayActivity_ViewBinding(final VipPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if the id is absent, so a layout
    // without iv_left fails binding at startup.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Each clickable view forwards to the same onViewClicked, which tells them apart by view id.
    // The debouncing listener drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are only looked up and cast to the field's type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onViewClicked'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao, "field 'tvZhifubao'", TextView.class);
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onViewClicked'");
    target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    llZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvKami = Utils.findRequiredViewAsType(source, R.id.tv_kami, "field 'tvKami'", TextView.class);
    target.ivKami = Utils.findRequiredViewAsType(source, R.id.iv_kami, "field 'ivKami'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_kami, "field 'llKami' and method 'onViewClicked'");
    target.llKami = Utils.castView(view, R.id.ll_kami, "field 'llKami'", LinearLayout.class);
    llKamiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VipPayActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvPrice = null;
    target.tvWeixin = null;
    target.ivWeixin = null;
    target.llWeixin = null;
    target.tvZhifubao = null;
    target.ivZhifubao = null;
    target.llZhifubao = null;
    target.tvKami = null;
    target.ivKami = null;
    target.llKami = null;
    target.tvPay = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    llZhifubaoView.setOnClickListener(null);
    llZhifubaoView = null;
    llKamiView.setOnClickListener(null);
    llKamiView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
