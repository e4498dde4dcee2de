/*
 * Binds a RegisterFragment to its layout. The constructor finds each required view by id and
 * writes eight of them into the fragment's fields. It gives six views a debouncing click listener
 * that forwards to the fragment's onViewClicked, where the view id picks the action. Each clicked
 * view is also held here so that unbind can detach its listener. The layout must already be
 * inflated, since every lookup is required. unbind, allowed once, nulls the fragment fields that
 * the fragment's countdown checks before touching the code button.
 */
package com.dorvefen.examination.exercises.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.examination.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private RegisterFragment target;

  /**
   * These click views are held only so unbind can still reach them after the fragment fields are
   * nulled.
   */
  private View tvGetCodeClick;
  private View ivShow2Click;
  private View ivSelectClick;
  private View tvAgreeementClick;
  private View tvRegisterClick;
  private View tvPrivateClick;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    // The same view is stored as tvGetCode and also given the click listener. The description
    // string names both roles for the error reported when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The password field has no click handler, so a typed lookup is enough.
    target.etPassward = Utils.findRequiredViewAsType(source, R.id.et_passward, "field 'etPassward'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show2, "field 'ivShow2' and method 'onViewClicked'");
    target.ivShow2 = Utils.castView(view, R.id.iv_show2, "field 'ivShow2'", ImageView.class);
    ivShow2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    ivSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreeement, "field 'tvAgreeement' and method 'onViewClicked'");
    target.tvAgreeement = Utils.castView(view, R.id.tv_agreeement, "field 'tvAgreeement'", TextView.class);
    tvAgreeementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The privacy text has no field in the fragment. It is looked up only for its click listener
    // and kept in tvPrivateClick.
    view = Utils.findRequiredView(source, R.id.tv_private, "method 'onViewClicked'");
    tvPrivateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the fields be cleared after this.target is nulled. A second
    // call throws IllegalStateException instead of working on a null target.
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the fragment's countdown runnable sees a null tvGetCode and
    // skips its update.
    target.etPhone = null;
    target.etVerificationCode = null;
    target.tvGetCode = null;
    target.etPassward = null;
    target.ivShow2 = null;
    target.ivSelect = null;
    target.tvAgreeement = null;
    target.tvRegister = null;

    // Removing every listener, the privacy one included, releases the anonymous classes that hold
    // the fragment.
    tvGetCodeClick.setOnClickListener(null);
    tvGetCodeClick = null;
    ivShow2Click.setOnClickListener(null);
    ivShow2Click = null;
    ivSelectClick.setOnClickListener(null);
    ivSelectClick = null;
    tvAgreeementClick.setOnClickListener(null);
    tvAgreeementClick = null;
    tvRegisterClick.setOnClickListener(null);
    tvRegisterClick = null;
    tvPrivateClick.setOnClickListener(null);
    tvPrivateClick = null;
  }
}
