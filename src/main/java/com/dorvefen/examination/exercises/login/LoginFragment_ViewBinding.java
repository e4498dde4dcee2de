/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up five required views by
 * id and stores them in the fragment's fields. It routes clicks on the show icon, the login text
 * and the forget-password text to the fragment's onViewClicked. Those three clickable views are
 * also kept here so that unbind can remove their listeners, and unbind clears every field the
 * constructor filled; it may run only once per instance.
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

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginFragment target;

  private View ivShowClick;
  private View tvLoginClick;
  private View tvForgetPasswardClick;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassward = Utils.findRequiredViewAsType(source, R.id.et_passward, "field 'etPassward'", EditText.class);
    // One lookup serves both the field cast and the click listener. The description string names
    // both roles for the error reported when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_show, "field 'ivShow' and method 'onViewClicked'");
    target.ivShow = Utils.castView(view, R.id.iv_show, "field 'ivShow'", ImageView.class);
    ivShowClick = view;
    // Every click listener forwards to the same onViewClicked, which has to tell the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_passward, "field 'tvForgetPassward' and method 'onViewClicked'");
    target.tvForgetPassward = Utils.castView(view, R.id.tv_forget_passward, "field 'tvForgetPassward'", TextView.class);
    tvForgetPasswardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the fields still be cleared after this.target is nulled, so
    // a later call throws IllegalStateException.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPassward = null;
    target.ivShow = null;
    target.tvLogin = null;
    target.tvForgetPassward = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment.
    ivShowClick.setOnClickListener(null);
    ivShowClick = null;
    tvLoginClick.setOnClickListener(null);
    tvLoginClick = null;
    tvForgetPasswardClick.setOnClickListener(null);
    tvForgetPasswardClick = null;
  }
}
