/*
 * Connects CollectionDetailActivity's view fields and click handling to the views in its window,
 * and later disconnects them. The constructor looks up each view by id under the source view,
 * checks its type, and writes it into the activity's package-private fields. The back arrow and
 * the collection button also get debouncing click listeners that forward to onViewClicked. unbind
 * nulls every field and removes both listeners, and it may succeed only once per instance.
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

public class CollectionDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which marks the bindings as cleared and
   * makes a second unbind fail.
   */
  private CollectionDetailActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the
   * activity's own fields have been nulled.
   */
  private View ivLeftView;

  private View llCollectionView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * runs, or the lookups below throw.
   */
  public CollectionDetailActivity_ViewBinding(CollectionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionDetailActivity_ViewBinding(final CollectionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source. The description string names
    // both the field and the method, so the error shows which binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has handled the current one, which keeps a fast double tap from running onViewClicked twice
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are only located and type-checked. A view of the wrong class makes
    // findRequiredViewAsType throw, with the field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvQuestionTypeName = Utils.findRequiredViewAsType(source, R.id.tv_question_type_name, "field 'tvQuestionTypeName'", TextView.class);
    target.tvSingleSelectQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_single_select_question_name, "field 'tvSingleSelectQuestionName'", TextView.class);
    target.ivSingle = Utils.findRequiredViewAsType(source, R.id.iv_single, "field 'ivSingle'", ImageView.class);
    target.rvSingleSelectQuestionAnwser = Utils.findRequiredViewAsType(source, R.id.rv_single_select_question_anwser, "field 'rvSingleSelectQuestionAnwser'", RecyclerView.class);
    target.rvSingleSelect = Utils.findRequiredViewAsType(source, R.id.rv_single_select, "field 'rvSingleSelect'", RecyclerView.class);
    target.llSingle = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    target.tvManySelectQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_many_select_question_name, "field 'tvManySelectQuestionName'", TextView.class);
    target.ivMany = Utils.findRequiredViewAsType(source, R.id.iv_many, "field 'ivMany'", ImageView.class);
    target.rvManySelectQuestionAnwser = Utils.findRequiredViewAsType(source, R.id.rv_many_select_question_anwser, "field 'rvManySelectQuestionAnwser'", RecyclerView.class);
    target.rvManySelect = Utils.findRequiredViewAsType(source, R.id.rv_many_select, "field 'rvManySelect'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llMany = Utils.findRequiredViewAsType(source, R.id.ll_many, "field 'llMany'", LinearLayout.class);
    target.tvJudgeSelectQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_judge_select_question_name, "field 'tvJudgeSelectQuestionName'", TextView.class);
    target.ivJudge = Utils.findRequiredViewAsType(source, R.id.iv_judge, "field 'ivJudge'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.llJudge = Utils.findRequiredViewAsType(source, R.id.ll_judge, "field 'llJudge'", LinearLayout.class);
    target.tvCorrectAnwser = Utils.findRequiredViewAsType(source, R.id.tv_correct_anwser, "field 'tvCorrectAnwser'", TextView.class);
    target.ivCorrectAnwser = Utils.findRequiredViewAsType(source, R.id.iv_correct_anwser, "field 'ivCorrectAnwser'", ImageView.class);
    target.tvMyanwser = Utils.findRequiredViewAsType(source, R.id.tv_myanwser, "field 'tvMyanwser'", TextView.class);
    target.ivMyanwser = Utils.findRequiredViewAsType(source, R.id.iv_myanwser, "field 'ivMyanwser'", ImageView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    target.llAnwser = Utils.findRequiredViewAsType(source, R.id.ll_anwser, "field 'llAnwser'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llForeQuestion = Utils.findRequiredViewAsType(source, R.id.ll_fore_question, "field 'llForeQuestion'", LinearLayout.class);
    target.llNextQuestion = Utils.findRequiredViewAsType(source, R.id.ll_next_question, "field 'llNextQuestion'", LinearLayout.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    // The collection button is bound the same way as the back arrow; both route to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionDetailActivity target = this.target;
    // A second call throws instead of running again, because target was already set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views once the bindings are
    // cleared.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvQuestionTypeName = null;
    target.tvSingleSelectQuestionName = null;
    target.ivSingle = null;
    target.rvSingleSelectQuestionAnwser = null;
    target.rvSingleSelect = null;
    target.llSingle = null;
    target.tvManySelectQuestionName = null;
    target.ivMany = null;
    target.rvManySelectQuestionAnwser = null;
    target.rvManySelect = null;
    target.tvSubmit = null;
    target.llMany = null;
    target.tvJudgeSelectQuestionName = null;
    target.ivJudge = null;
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
    target.llAnwser = null;
    target.scrollView = null;
    target.llForeQuestion = null;
    target.llNextQuestion = null;
    target.tvCollection = null;
    target.llCollection = null;

    // The listeners are removed through the stored references, because the matching activity
    // fields are already null at this point.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
  }
}
