/*
 * Looks up every view the no-answer detail fragment uses inside a given root view, stores each one
 * in the fragment's fields, and hooks seven clickable views to the fragment's single onViewClicked
 * method. The constructor does all binding at once, so the root must already hold the full layout.
 * Unbind reverses this: it clears the fragment's fields, then detaches the listeners through the
 * references this class kept. The target reference doubles as the bound/unbound flag: it is set in
 * the constructor and nulled on the first unbind.
 */
package com.dorvefen.examination.exercises.practice;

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

public class TestPaperNoAnswerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; it is non-null from construction until unbind, and unbind
   * treats null as meaning the bindings were already cleared.
   */
  private TestPaperNoAnswerDetailFragment target;

  /**
   * Kept apart from the fragment's own field so that unbind can still reach the view to remove its
   * listener after the fragment field has been nulled; the other *View fields below follow the
   * same rule.
   */
  private View submitView;

  private View rightView;

  private View errorView;

  private View foreQuestionView;

  private View nextQuestionView;

  private View collectionView;

  private View answerSheetView;

  /**
   * If any id is missing from source, the Utils lookup throws at once, and the quoted description
   * names the field or method that needed it. A layout change that drops one of these ids
   * therefore fails here rather than later with a null field.
   */
  public TestPaperNoAnswerDetailFragment_ViewBinding(final TestPaperNoAnswerDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Lookup and type check happen in one step, so a view with this id but of another class also
    // fails here instead of with a ClassCastException somewhere else.
    target.tvQuestionTypeName = Utils.findRequiredViewAsType(source, R.id.tv_question_type_name, "field 'tvQuestionTypeName'", TextView.class);
    target.tvSingleSelectQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_single_select_question_name, "field 'tvSingleSelectQuestionName'", TextView.class);
    target.rvSingleSelectQuestionAnwser = Utils.findRequiredViewAsType(source, R.id.rv_single_select_question_anwser, "field 'rvSingleSelectQuestionAnwser'", RecyclerView.class);
    target.rvSingleSelect = Utils.findRequiredViewAsType(source, R.id.rv_single_select, "field 'rvSingleSelect'", RecyclerView.class);
    target.llSingle = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    target.tvManySelectQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_many_select_question_name, "field 'tvManySelectQuestionName'", TextView.class);
    target.rvManySelectQuestionAnwser = Utils.findRequiredViewAsType(source, R.id.rv_many_select_question_anwser, "field 'rvManySelectQuestionAnwser'", RecyclerView.class);
    target.rvManySelect = Utils.findRequiredViewAsType(source, R.id.rv_many_select, "field 'rvManySelect'", RecyclerView.class);
    target.llMany = Utils.findRequiredViewAsType(source, R.id.ll_many, "field 'llMany'", LinearLayout.class);
    target.tvJudgeSelectQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_judge_select_question_name, "field 'tvJudgeSelectQuestionName'", TextView.class);
    // Clickable views are fetched once as a plain View and then cast for the field, so the same
    // object gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener swallows a click that arrives while a previous debounced click is
    // still settling, so a fast double tap on submit reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener passes the clicked view to the same handler, which has to tell the
        // buttons apart by their id.
        target.onViewClicked(clicked);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llJudge = Utils.findRequiredViewAsType(source, R.id.ll_judge, "field 'llJudge'", LinearLayout.class);
    target.tvCorrectAnwser = Utils.findRequiredViewAsType(source, R.id.tv_correct_anwser, "field 'tvCorrectAnwser'", TextView.class);
    target.ivCorrectAnwser = Utils.findRequiredViewAsType(source, R.id.iv_correct_anwser, "field 'ivCorrectAnwser'", ImageView.class);
    target.tvMyanwser = Utils.findRequiredViewAsType(source, R.id.tv_myanwser, "field 'tvMyanwser'", TextView.class);
    target.ivMyanwser = Utils.findRequiredViewAsType(source, R.id.iv_myanwser, "field 'ivMyanwser'", ImageView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_fore_question, "field 'llForeQuestion' and method 'onViewClicked'");
    target.llForeQuestion = Utils.castView(view, R.id.ll_fore_question, "field 'llForeQuestion'", LinearLayout.class);
    foreQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next_question, "field 'llNextQuestion' and method 'onViewClicked'");
    target.llNextQuestion = Utils.castView(view, R.id.ll_next_question, "field 'llNextQuestion'", LinearLayout.class);
    nextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSingle = Utils.findRequiredViewAsType(source, R.id.iv_single, "field 'ivSingle'", ImageView.class);
    target.ivMany = Utils.findRequiredViewAsType(source, R.id.iv_many, "field 'ivMany'", ImageView.class);
    target.ivJudge = Utils.findRequiredViewAsType(source, R.id.iv_judge, "field 'ivJudge'", ImageView.class);
    target.llAnwser = Utils.findRequiredViewAsType(source, R.id.ll_anwser, "field 'llAnwser'", LinearLayout.class);
    // This view has no field in the fragment; it is bound only for its click, which is why the
    // description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.tv_anwser_sheet, "method 'onViewClicked'");
    answerSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TestPaperNoAnswerDetailFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    // Dropping the fragment's view references lets the view tree be collected while the fragment
    // object itself lives on.
    target.tvQuestionTypeName = null;
    target.tvSingleSelectQuestionName = null;
    target.rvSingleSelectQuestionAnwser = null;
    target.rvSingleSelect = null;
    target.llSingle = null;
    target.tvManySelectQuestionName = null;
    target.rvManySelectQuestionAnwser = null;
    target.rvManySelect = null;
    target.llMany = null;
    target.tvJudgeSelectQuestionName = null;
    target.tvSubmit = null;
    target.ivRight = null;
    target.llRight = null;
    target.ivError = null;
    target.llError = null;
    target.llJudge = null;
    target.tvCorrectAnwser = null;
    target.ivCorrectAnwser = null;
    target.tvMyanwser = null;
    target.ivMyanwser = null;
    target.tvAnalysis = null;
    target.scrollView = null;
    target.llForeQuestion = null;
    target.llNextQuestion = null;
    target.tvCollection = null;
    target.llCollection = null;
    target.ivSingle = null;
    target.ivMany = null;
    target.ivJudge = null;
    target.llAnwser = null;

    // Each anonymous listener captured the fragment, so removing it breaks the link from the view
    // back to the fragment. The call needs the field still set, so it must stay before the field
    // is nulled.
    submitView.setOnClickListener(null);
    submitView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    foreQuestionView.setOnClickListener(null);
    foreQuestionView = null;
    nextQuestionView.setOnClickListener(null);
    nextQuestionView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    answerSheetView.setOnClickListener(null);
    answerSheetView = null;
  }
}
