/*
 * Binds TestReportActivity's twelve view fields from its window and sends clicks on five of them
 * to the activity's onViewClicked. The constructor performs every lookup and listener hookup at
 * once. Unbind nulls the fields, then removes each listener through the views kept here; a second
 * unbind throws because target is cleared first.
 */
package com.dorvefen.examination.exercises.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.examination.R;

public class TestReportActivity_ViewBinding implements Unbinder {
  private TestReportActivity target;

  /**
   * Held so that unbind can remove the listener after the activity's matching field is nulled; the
   * four other view fields below do the same.
   */
  private View ivLeftView;

  private View llSeeErrorView;

  private View llRepracticeView;

  private View tvLookAnwserView;

  private View tvContinueNextView;

  /**
   * Uses the window's decor view as the root, so the content view must be in place before this
   * runs, or the required lookups throw.
   */
  public TestReportActivity_ViewBinding(TestReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestReportActivity_ViewBinding(final TestReportActivity target, View source) {
    this.target = target;

    View view;
    // The back arrow is fetched as a plain View first, so one lookup serves both the field and the
    // debounced listener. Every id must be present, or the lookup throws with a message naming the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Title and right-hand text are bound as fields only, with no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tvMyScore'", TextView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.tvCorrectNumber = Utils.findRequiredViewAsType(source, R.id.tv_correct_number, "field 'tvCorrectNumber'", TextView.class);
    target.tvErrorNumber = Utils.findRequiredViewAsType(source, R.id.tv_error_number, "field 'tvErrorNumber'", TextView.class);
    target.tvNodoNumber = Utils.findRequiredViewAsType(source, R.id.tv_nodo_number, "field 'tvNodoNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_see_error, "field 'llSeeError' and method 'onViewClicked'");
    target.llSeeError = Utils.castView(view, R.id.ll_see_error, "field 'llSeeError'", LinearLayout.class);
    llSeeErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // All five listeners call the same handler, so a new clickable view needs its own case there,
    // keyed by its id.
    view = Utils.findRequiredView(source, R.id.ll_repractice, "field 'llRepractice' and method 'onViewClicked'");
    target.llRepractice = Utils.castView(view, R.id.ll_repractice, "field 'llRepractice'", LinearLayout.class);
    llRepracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_anwser, "field 'tvLookAnwser' and method 'onViewClicked'");
    target.tvLookAnwser = Utils.castView(view, R.id.tv_look_anwser, "field 'tvLookAnwser'", TextView.class);
    tvLookAnwserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_next, "field 'tvContinueNext' and method 'onViewClicked'");
    target.tvContinueNext = Utils.castView(view, R.id.tv_continue_next, "field 'tvContinueNext'", TextView.class);
    tvContinueNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TestReportActivity target = this.target;
    // Target doubles as the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvMyScore = null;
    target.tvTotalScore = null;
    target.tvCorrectNumber = null;
    target.tvErrorNumber = null;
    target.tvNodoNumber = null;
    target.llSeeError = null;
    target.llRepractice = null;
    target.tvLookAnwser = null;
    target.tvContinueNext = null;

    // Detaching removes the listeners that captured the activity, and it has to come before each
    // reference is nulled.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llSeeErrorView.setOnClickListener(null);
    llSeeErrorView = null;
    llRepracticeView.setOnClickListener(null);
    llRepracticeView = null;
    tvLookAnwserView.setOnClickListener(null);
    tvLookAnwserView = null;
    tvContinueNextView.setOnClickListener(null);
    tvContinueNextView = null;
  }
}
