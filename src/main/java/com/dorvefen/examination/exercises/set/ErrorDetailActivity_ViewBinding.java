/*
 * Binds the views of the error-detail screen to the fields of an ErrorDetailActivity and routes
 * two click targets to its onViewClicked. The constructor looks up every view by id under a source
 * view and fails at once if one is missing or of the wrong type. It keeps references to the two
 * clickable views. unbind later nulls all bound fields and detaches those listeners. One binding
 * serves one activity and can be unbound only once.
 */
package com.dorvefen.examination.exercises.set;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.examination.R;

/**
 * Holds the bound activity until unbind, which also treats it as the flag for whether the bindings
 * are still live.
 */
public class ErrorDetailActivity_ViewBinding implements Unbinder {
  private ErrorDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View ivLeftView;

  private View llCollectionView;

  public ErrorDetailActivity_ViewBinding(ErrorDetailActivity target) {
    // For an activity the lookup root is the window's decor view, which contains the whole content
    // layout, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ErrorDetailActivity_ViewBinding(final ErrorDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method from this text
    // when the id is absent. A layout without iv_left therefore fails at bind time instead of
    // later.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field text if the type
    // differs.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener suppresses a repeat click that arrives before the first one has
    // been handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views call the same onViewClicked, so the activity tells them apart by
        // the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    // The remaining fields are only looked up and type-checked; none of them gets a listener here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvQuestionTypeName = Utils.findRequiredViewAsType(source, R.id.tv_question_type_name, "field 'tvQuestionTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.llSingle = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    target.tvSingleSelectQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_single_select_question_name, "field 'tvSingleSelectQuestionName'", TextView.class);
    target.ivSingle = Utils.findRequiredViewAsType(source, R.id.iv_single, "field 'ivSingle'", ImageView.class);
    target.rvSingleSelectQuestionAnwser = Utils.findRequiredViewAsType(source, R.id.rv_single_select_question_anwser, "field 'rvSingleSelectQuestionAnwser'", RecyclerView.class);
    target.llMany = Utils.findRequiredViewAsType(source, R.id.ll_many, "field 'llMany'", LinearLayout.class);
    target.tvManySelectQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_many_select_question_name, "field 'tvManySelectQuestionName'", TextView.class);
    target.ivMany = Utils.findRequiredViewAsType(source, R.id.iv_many, "field 'ivMany'", ImageView.class);
    target.rvManySelectQuestionAnwser = Utils.findRequiredViewAsType(source, R.id.rv_many_select_question_anwser, "field 'rvManySelectQuestionAnwser'", RecyclerView.class);
    target.llJudge = Utils.findRequiredViewAsType(source, R.id.ll_judge, "field 'llJudge'", LinearLayout.class);
    target.tvJudgeSelectQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_judge_select_question_name, "field 'tvJudgeSelectQuestionName'", TextView.class);
    target.ivJudge = Utils.findRequiredViewAsType(source, R.id.iv_judge, "field 'ivJudge'", ImageView.class);
    target.rvSingleSelect = Utils.findRequiredViewAsType(source, R.id.rv_single_select, "field 'rvSingleSelect'", RecyclerView.class);
    target.rvManySelect = Utils.findRequiredViewAsType(source, R.id.rv_many_select, "field 'rvManySelect'", RecyclerView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llNextQuestion = Utils.findRequiredViewAsType(source, R.id.ll_next_question, "field 'llNextQuestion'", LinearLayout.class);
    target.llForeQuestion = Utils.findRequiredViewAsType(source, R.id.ll_fore_question, "field 'llForeQuestion'", LinearLayout.class);
    target.llAnwser = Utils.findRequiredViewAsType(source, R.id.ll_anwser, "field 'llAnwser'", LinearLayout.class);
    target.ivCorrectAnwser = Utils.findRequiredViewAsType(source, R.id.iv_correct_anwser, "field 'ivCorrectAnwser'", ImageView.class);
    target.ivMyanwser = Utils.findRequiredViewAsType(source, R.id.iv_myanwser, "field 'ivMyanwser'", ImageView.class);
    target.tvCorrectAnwser = Utils.findRequiredViewAsType(source, R.id.tv_correct_anwser, "field 'tvCorrectAnwser'", TextView.class);
    target.tvMyanwser = Utils.findRequiredViewAsType(source, R.id.tv_myanwser, "field 'tvMyanwser'", TextView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorDetailActivity target = this.target;
    // A second unbind throws. target is cleared first, so the binding counts as unbound from this
    // point on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views.
    target.ivLeft = null;
    target.tvTitle = null;
    target.scrollView = null;
    target.tvQuestionTypeName = null;
    target.llCollection = null;
    target.tvCollection = null;
    target.llSingle = null;
    target.tvSingleSelectQuestionName = null;
    target.ivSingle = null;
    target.rvSingleSelectQuestionAnwser = null;
    target.llMany = null;
    target.tvManySelectQuestionName = null;
    target.ivMany = null;
    target.rvManySelectQuestionAnwser = null;
    target.llJudge = null;
    target.tvJudgeSelectQuestionName = null;
    target.ivJudge = null;
    target.rvSingleSelect = null;
    target.rvManySelect = null;
    target.llRight = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llError = null;
    target.ivError = null;
    target.tvSubmit = null;
    target.llNextQuestion = null;
    target.llForeQuestion = null;
    target.llAnwser = null;
    target.ivCorrectAnwser = null;
    target.ivMyanwser = null;
    target.tvCorrectAnwser = null;
    target.tvMyanwser = null;
    target.tvAnalysis = null;

    // Detaching the listeners removes the click paths into the activity; the view references are
    // then dropped as well.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
  }
}
