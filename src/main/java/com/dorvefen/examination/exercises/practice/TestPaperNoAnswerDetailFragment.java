/*
 * Shows one question of a practice test paper and records the user's answer by reading and
 * changing the question list owned by the hosting TestActivity, at the index passed to
 * newInstance. onViewCreated reads that index and, when the list is non-empty, builds the option
 * lists for single- and multiple-choice questions in initRvView, then draws the current state with
 * initQues. Taps on an option, the right/wrong rows or the submit button write the chosen option
 * ids and answer keys back into the shared question bean and call initQues to redraw. They also
 * post the question as done, ask the activity to move on, and post a wrong answer when the choice
 * does not match the options flagged as correct. Toggling the collection flag changes the bean at
 * once and reverts it if the server answers with another state or the request fails.
 */
package com.dorvefen.examination.exercises.practice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseFragment;
import com.dorvefen.examination.bean.ExamListBean;
import com.dorvefen.examination.bean.MsgBean;
import com.dorvefen.examination.http.MyHttpUtils;
import com.dorvefen.examination.http.MyHttpUtilsInterface;
import com.dorvefen.examination.utils.GlideUtil;
import com.dorvefen.examination.utils.GsonUtil;
import com.dorvefen.examination.utils.RxToast;
import com.dorvefen.examination.utils.SystemUtil;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Every view field below is injected by ButterKnife in onCreateView and cleared by the unbinder in
 * onDestroyView, so they can only be touched while the fragment's view exists.
 */
public class TestPaperNoAnswerDetailFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the question index; onViewCreated reads it back
     * into questionPosition.
     */
    private static final String TAG_PARENT_POSITION = "ParentPosition";
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    /**
     * Set in onCreateView and released in onDestroyView; the pair must stay together or bound
     * views leak or are used after they are gone.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_fore_question)
    LinearLayout llForeQuestion;
    @BindView(R.id.ll_next_question)
    LinearLayout llNextQuestion;
    @BindView(R.id.tv_question_type_name)
    TextView tvQuestionTypeName;
    @BindView(R.id.tv_single_select_question_name)
    TextView tvSingleSelectQuestionName;
    @BindView(R.id.rv_single_select_question_anwser)
    RecyclerView rvSingleSelectQuestionAnwser;
    @BindView(R.id.rv_single_select)
    RecyclerView rvSingleSelect;
    @BindView(R.id.tv_many_select_question_name)
    TextView tvManySelectQuestionName;
    @BindView(R.id.rv_many_select_question_anwser)
    RecyclerView rvManySelectQuestionAnwser;
    @BindView(R.id.rv_many_select)
    RecyclerView rvManySelect;
    @BindView(R.id.tv_judge_select_question_name)
    TextView tvJudgeSelectQuestionName;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.ll_many)
    LinearLayout llMany;
    @BindView(R.id.ll_judge)
    LinearLayout llJudge;
    @BindView(R.id.tv_myanwser)
    TextView tvMyanwser;
    @BindView(R.id.tv_correct_anwser)
    TextView tvCorrectAnwser;
    @BindView(R.id.iv_myanwser)
    ImageView ivMyanwser;
    @BindView(R.id.iv_correct_anwser)
    ImageView ivCorrectAnwser;
    @BindView(R.id.iv_judge)
    ImageView ivJudge;
    @BindView(R.id.iv_single)
    ImageView ivSingle;
    @BindView(R.id.iv_many)
    ImageView ivMany;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.ll_anwser)
    LinearLayout llAnwser;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private TestPaperNoAnswerFragmentDetailAdapter detailsAdapter;


    /**
     * Index into TestActivity's question list. Every read and write of the current question goes
     * through getQuestionList().get(questionPosition), so it must stay within that list's range
     * for the fragment's whole life.
     */
    private int questionPosition;//当前页面题目的position
    /**
     * Fetched once in onViewCreated and only used to decide whether setup runs; all later code
     * fetches the list from the activity again instead of using this field.
     */
    private List<ExamListBean.DataBean.QuestionsBean> questionList = null;
    /**
     * Only the adapter pair matching the question's type is created, in initRvView: type "1"
     * creates the two single adapters and type "2" the two many adapters. initQues calls
     * notifyDataSetChanged on the pair for the same type, so it relies on that setup having
     * happened first.
     */
    private SingleAnwserListAdapter singleAnwserListAdapter;
    private SingleSelectListAdapter singleSelectListAdapter;
    private ManyAnwserListAdapter manyAnwserListAdapter;
    private ManySelectListAdapter manySelectListAdapter;

    /**
     * The index goes into the arguments Bundle rather than a constructor parameter, so it is still
     * there when the framework recreates the fragment with its no-argument constructor.
     */
    public static TestPaperNoAnswerDetailFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(TAG_PARENT_POSITION, position);
        TestPaperNoAnswerDetailFragment fragment = new TestPaperNoAnswerDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout resource handed to BaseFragment for this page; the ids bound by the view fields above
     * must exist in it.
     */
    @Override
    protected int initLayout() {
        return R.layout.fragment_viewpager_test_paper_no_answer_layout;
    }

    /**
     * Left empty; all setup is done in onViewCreated, once the arguments and the activity's list
     * can be read.
     */
    @Override
    protected void initView(View mContentView) {

    }

    /**
     * The cast to TestActivity means this fragment only works inside that activity; any other host
     * throws ClassCastException. When the list is null or empty, no adapters are built and the
     * views keep their layout defaults.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is only non-null when the fragment was made through newInstance.
        questionPosition = getArguments().getInt(TAG_PARENT_POSITION);
        questionList = ((TestActivity) getActivity()).getQuestionList();
        if (questionList != null && !questionList.isEmpty()) {
            initRvList();
            Log.e("638464654", "-0-" + questionList.size());
            // initRvView must run before initQues, because initQues calls notifyDataSetChanged on
            // the adapters that initRvView creates; swapping them would dereference null adapters.
            initRvView();
            initQues();
        }
        // Resets the NestedScrollView so every page starts at the top of the question. This runs
        // even when the list was empty.
        scrollView.scrollTo(0, 0);
    }

    /**
     * Builds the two lists for a choice question. The vertical list shows each option's key and
     * text, and the grid shows only the keys, which the user taps. Types are compared as strings,
     * "1" for single choice and "2" for multiple choice; any other type, such as the "3" used for
     * right/wrong questions, gets no adapters because it answers through the ll_right and ll_error
     * rows instead.
     */
    private void initRvView() {
        if (((TestActivity) getActivity()).getQuestionList().get(questionPosition).getType().equals(String.valueOf(1))) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            rvSingleSelectQuestionAnwser.setLayoutManager(linearLayoutManager);
            // Nested scrolling is turned off so the RecyclerView does not scroll on its own inside
            // the NestedScrollView. Together with auto-measure, the list takes its full height and
            // the outer scroll view moves the whole page.
            rvSingleSelectQuestionAnwser.setNestedScrollingEnabled(false);
            singleAnwserListAdapter = new SingleAnwserListAdapter(R.layout.item_rv_single_anwser1, ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getOptions());
            rvSingleSelectQuestionAnwser.setAdapter(singleAnwserListAdapter);


            // The span count equals the number of options, so all keys sit in one row; for
            // example, 4 options give a grid of 4 columns. GridLayoutManager rejects a span count
            // below one, so a choice question needs at least one option here.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getOptions().size());
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            gridLayoutManager.setAutoMeasureEnabled(true);
            rvSingleSelect.setLayoutManager(gridLayoutManager);
            rvSingleSelect.setNestedScrollingEnabled(false);
            singleSelectListAdapter = new SingleSelectListAdapter(R.layout.item_rv_single_select1, ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getOptions());
            rvSingleSelect.setAdapter(singleSelectListAdapter);
            // A single-choice tap is final at once. It marks the question complete, stores the
            // option's key as myAnswers and its id as mySelectAnwserId, redraws, posts the
            // question as done and asks the activity to advance.
            singleSelectListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ExamListBean.DataBean.QuestionsBean.OptionsBean bean = (ExamListBean.DataBean.QuestionsBean.OptionsBean) adapter.getItem(position);
                    ((TestActivity) getActivity()).getQuestionList().get(questionPosition).isComplete = true;
                    ((TestActivity) getActivity()).getQuestionList().get(questionPosition).myAnswers = bean.getAnswerKey();
                    ((TestActivity) getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = bean.getIdOption();
                    // Redrawing before the network calls makes the chosen key highlight
                    // immediately, since SingleSelectListAdapter only highlights once isComplete
                    // is true.
                    initQues();
                    setDoneQuestion();
                    enterNextQuestion();
                    // enterNextQuestion has already been called, but this fragment's
                    // questionPosition has not changed, so setErrorQuestion still reports this
                    // question with the answer stored just above.
                    if (bean.getIsRight() != 1) {
                        //做错了=0 答对了=1
                        setErrorQuestion();
                    }
                }
            });
        } else if (((TestActivity) getActivity()).getQuestionList().get(questionPosition).getType().equals(String.valueOf(2))) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            rvManySelectQuestionAnwser.setLayoutManager(linearLayoutManager);
            rvManySelectQuestionAnwser.setNestedScrollingEnabled(false);
            manyAnwserListAdapter = new ManyAnwserListAdapter(R.layout.item_rv_single_anwser1, ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getOptions());
            rvManySelectQuestionAnwser.setAdapter(manyAnwserListAdapter);


            // Same one-row key grid as in the single-choice branch, with one column per option.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getOptions().size());
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            gridLayoutManager.setAutoMeasureEnabled(true);
            rvManySelect.setLayoutManager(gridLayoutManager);
            rvManySelect.setNestedScrollingEnabled(false);
            manySelectListAdapter = new ManySelectListAdapter(R.layout.item_rv_single_select1, ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getOptions());
            rvManySelect.setAdapter(manySelectListAdapter);
            // A multiple-choice tap only toggles that option in the pending selection and does not
            // mark the question complete; tv_submit does that. Ids are kept joined by "-" in
            // mySelectAnwserId, and answer keys are kept joined by "," in myAnswers.
            manySelectListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    ExamListBean.DataBean.QuestionsBean.OptionsBean bean = (ExamListBean.DataBean.QuestionsBean.OptionsBean) adapter.getItem(position);
                    String selectIds = ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getMySelectAnwserId();
                    // TextUtils.isEmpty covers both null and "", so the first tap, and a tap after
                    // all options were deselected, stores the id directly.
                    if (TextUtils.isEmpty(selectIds)) {
                        //用户还未设置选项内容
                        ((TestActivity) getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = bean.getIdOption();
                    } else {
                        //用户设置过选项内容
                        ArrayList<String> selectIdsList = new ArrayList<>();
                        // Example: with "12-15" stored, tapping the option with id 15 leaves
                        // ["12"] and stores "12"; tapping the option with id 20 instead stores
                        // "12-15-20". Ids stay in tap order and are not sorted.
                        if (selectIds.contains("-")) {
                            //已选多个
                            String[] selectIdss = selectIds.split("-");
                            for (String selectid : selectIdss) {
                                selectIdsList.add(selectid);
                            }
                        } else {
                            //只选了一个
                            selectIdsList.add(selectIds);
                        }

                        // remove(Object) removes the first equal string, so a second tap on the
                        // same option undoes the first.
                        if (selectIdsList.contains(bean.getIdOption())) {
                            //移除集合中的选项id
                            selectIdsList.remove(bean.getIdOption());
                        } else {
                            selectIdsList.add(bean.getIdOption());
                        }
                        //转换selectIdsList内容为selectIds
                        if (selectIdsList.size() > 0) {
                            String newIds = selectIdsList.get(0);
                            for (int i = 1; i < selectIdsList.size(); i++) {
                                newIds = newIds + "-" + selectIdsList.get(i);
                            }
                            ((TestActivity) getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = newIds;
                        } else {
                            ((TestActivity) getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = "";
                        }
                    }

                    // The answer keys are toggled the same way, so myAnswers and mySelectAnwserId
                    // always change together for the same option.
                    String myAnswers = ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getMyAnswers();
                    if (TextUtils.isEmpty(myAnswers)) {
                        ((TestActivity) getActivity()).getQuestionList().get(questionPosition).myAnswers = bean.getAnswerKey();
                    } else {
                        ArrayList<String> selectIdsList = new ArrayList<>();
                        if (myAnswers.contains(",")) {
                            //已选多个
                            String[] selectIdss = myAnswers.split(",");
                            for (String answerKey : selectIdss) {
                                selectIdsList.add(answerKey);
                            }
                        } else {
                            //只选了一个
                            selectIdsList.add(myAnswers);
                        }
                        if (selectIdsList.contains(bean.getAnswerKey())) {
                            //移除集合中的选项key
                            selectIdsList.remove(bean.getAnswerKey());
                        } else {
                            selectIdsList.add(bean.getAnswerKey());
                        }

                        //转换selectIdsList内容为myAnwsers
                        if (selectIdsList.size() > 0) {
                            // Keys are ordered by String.hashCode. For one-character keys the hash
                            // is the character's code, so tapping C and then A stores "A,C".
                            // Longer keys are ordered by hash value, not alphabetically.
                            selectIdsList.sort(Comparator.comparing(String::hashCode));
                            String newanwsers = selectIdsList.get(0);
                            for (int i = 1; i < selectIdsList.size(); i++) {
                                newanwsers = newanwsers + "," + selectIdsList.get(i);
                            }
                            ((TestActivity) getActivity()).getQuestionList().get(questionPosition).myAnswers = newanwsers;

                        } else {
                            ((TestActivity) getActivity()).getQuestionList().get(questionPosition).myAnswers = "";
                        }
                    }

                    Log.e("92486437345", "-1-" + GsonUtil.toJson(((TestActivity) getActivity()).getQuestionList().get(questionPosition)));
                    // isComplete is still false here, so ManySelectListAdapter draws the plain
                    // selected or unselected look, not the graded one.
                    initQues();
                }
            });
        }

    }

    /**
     * Posts the current question id, the activity's exam id and the bean's myAnswers as the wrong
     * answer. It reads the bean when called, so callers must store the answer before calling it.
     * On failure a toast is shown; otherwise the response is only logged and parsed.
     */
    private void setErrorQuestion() {
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> params = new HashMap<>();
        // The token is added only when a user with a non-empty token is present; the device
        // identifier from SystemUtil is always sent, so a request without a login still carries
        // it.
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
            params.put("token", ExamApplication.getUserInfo().getToken());
        }
        params.put("uuid", SystemUtil.getIMEI(getActivity()));
        params.put("idQuestion", ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getIdQuestion());
        params.put("idExamination", ((TestActivity) getActivity()).getExamId());
        params.put("answersWrong", ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getMyAnswers());

        MyHttpUtils myHttpUtils = new MyHttpUtils(getActivity());
        Log.e("3894153456415", "-1-https://exam.example/app/setQuestionWrong");
        myHttpUtils.doPost("https://exam.example/app/setQuestionWrong", headers, params, "cachePostSetQuestionDone", new MyHttpUtilsInterface() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("3894153456415", "-2-" + response.body());
                MsgBean msgBean = GsonUtil.fromJson(response.body(), MsgBean.class);
                if (msgBean.getState().equals(String.valueOf(1001))) {

                }
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("3894153456415", "-3-" + response.body());
                RxToast.info("网络错误");
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Redraws the whole page from the shared bean and keeps no state of its own, so it can be
     * called after any change. Each type branch shows its own section, hides the other two and
     * keeps llAnwser hidden.
     */
    private void initQues() {
        Log.e("92486437345", "-2-");
        // isCollection must be non-null. "1" draws the highlighted button with the cancel label;
        // any other value, including the "0" set by the toggle, draws the plain button.
        if (((TestActivity) getActivity()).getQuestionList().get(questionPosition).getIsCollection().equals(String.valueOf(1))) {
            llCollection.setBackgroundResource(R.drawable.shape_bg_main19);
            tvCollection.setText("取消收藏");
        } else {
            llCollection.setBackgroundResource(R.drawable.shape_bg_gray19);
            tvCollection.setText("收藏");
        }
        // A switch on a String throws NullPointerException for a null type. Types other than "1",
        // "2" and "3" leave every section as the layout defines it, and only the collection button
        // is updated.
        switch (((TestActivity) getActivity()).getQuestionList().get(questionPosition).getType()) {
            case "1":
                //单选题

                tvQuestionTypeName.setText("单选题");
                llSingle.setVisibility(View.VISIBLE);
                llMany.setVisibility(View.GONE);
                llJudge.setVisibility(View.GONE);

                // Choice questions show the answer labels as text, while the right/wrong branch
                // shows them as images.
                tvCorrectAnwser.setVisibility(View.VISIBLE);
                tvMyanwser.setVisibility(View.VISIBLE);
                ivCorrectAnwser.setVisibility(View.GONE);
                ivMyanwser.setVisibility(View.GONE);

                tvSingleSelectQuestionName.setText(((TestActivity) getActivity()).getQuestionList().get(questionPosition).getQuestion());

                if (!TextUtils.isEmpty(((TestActivity) getActivity()).getQuestionList().get(questionPosition).getImgUrl())) {
                    ivSingle.setVisibility(View.VISIBLE);
                    GlideUtil.ImageLoad(getActivity(), ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getImgUrl(), ivSingle);
                } else {
                    ivSingle.setVisibility(View.GONE);
                }

                // Both adapters draw from the same bean, so notifying them is enough to repaint
                // the selection after a tap.
                singleAnwserListAdapter.notifyDataSetChanged();
                singleSelectListAdapter.notifyDataSetChanged();

                llAnwser.setVisibility(View.GONE);
                break;
            case "2":
                //多选题

                Log.e("92486437345", "-3-" + GsonUtil.toJson(((TestActivity) getActivity()).getQuestionList().get(questionPosition)));

                tvQuestionTypeName.setText("多选题");
                llSingle.setVisibility(View.GONE);
                llMany.setVisibility(View.VISIBLE);
                llJudge.setVisibility(View.GONE);

                tvCorrectAnwser.setVisibility(View.VISIBLE);
                tvMyanwser.setVisibility(View.VISIBLE);
                ivCorrectAnwser.setVisibility(View.GONE);
                ivMyanwser.setVisibility(View.GONE);

                tvManySelectQuestionName.setText(((TestActivity) getActivity()).getQuestionList().get(questionPosition).getQuestion());

                if (!TextUtils.isEmpty(((TestActivity) getActivity()).getQuestionList().get(questionPosition).getImgUrl())) {
                    ivMany.setVisibility(View.VISIBLE);
                    GlideUtil.ImageLoad(getActivity(), ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getImgUrl(), ivMany);
                } else {
                    ivMany.setVisibility(View.GONE);
                }

                manyAnwserListAdapter.notifyDataSetChanged();
                manySelectListAdapter.notifyDataSetChanged();

                llAnwser.setVisibility(View.GONE);
                break;
            case "3":
                //判断题
                tvQuestionTypeName.setText("判断题");
                llSingle.setVisibility(View.GONE);
                llMany.setVisibility(View.GONE);
                llJudge.setVisibility(View.VISIBLE);

                tvCorrectAnwser.setVisibility(View.GONE);
                tvMyanwser.setVisibility(View.GONE);
                ivCorrectAnwser.setVisibility(View.VISIBLE);
                ivMyanwser.setVisibility(View.VISIBLE);

                tvJudgeSelectQuestionName.setText(((TestActivity) getActivity()).getQuestionList().get(questionPosition).getQuestion());

                if (!TextUtils.isEmpty(((TestActivity) getActivity()).getQuestionList().get(questionPosition).getImgUrl())) {
                    ivJudge.setVisibility(View.VISIBLE);
                    GlideUtil.ImageLoad(getActivity(), ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getImgUrl(), ivJudge);
                } else {
                    ivJudge.setVisibility(View.GONE);
                }

                // A completed question shows the user's choice: myAnswers equal to "1" highlights
                // the right row, and any other value highlights the wrong row. An unanswered
                // question leaves both rows as the layout defines them.
                if (((TestActivity) getActivity()).getQuestionList().get(questionPosition).getIsComplete()) {
                    //已经做过
                    llAnwser.setVisibility(View.GONE);
                    if (((TestActivity) getActivity()).getQuestionList().get(questionPosition).getMyAnswers().equals(String.valueOf(1))) {
                        //选了"对"
                        llRight.setBackgroundResource(R.drawable.shape_bg_judge_select);
                        llError.setBackgroundResource(R.drawable.shape_bg_judge_unselect);
                        ivError.setImageResource(R.mipmap.error_gray);
                        ivRight.setImageResource(R.mipmap.right_white);
                    } else {
                        //选了"错"
                        llRight.setBackgroundResource(R.drawable.shape_bg_judge_unselect);
                        llError.setBackgroundResource(R.drawable.shape_bg_judge_select);
                        ivError.setImageResource(R.mipmap.error_white);
                        ivRight.setImageResource(R.mipmap.right_gray);
                    }
                } else {
                    //没做过
                    llAnwser.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData(Context mContext) {

    }


    /**
     * The base class inflates the root and ButterKnife binds the fields to it; before this call
     * every bound field is null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * After unbind the bound fields no longer point at views, so a network callback that arrives
     * later must not redraw. setCollectionQuestion checks getView() for this reason.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler for every clickable view; the right/wrong rows and tv_submit each finish the
     * current question, while the other ids only navigate or toggle the collection flag.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ll_collection, R.id.tv_anwser_sheet, R.id.ll_fore_question, R.id.ll_next_question, R.id.ll_right, R.id.ll_error, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The bean is flipped before the request, so the button changes at once. The server
            // gets action "2" to cancel and "1" to collect, and the callback reverts the bean if
            // the server does not confirm.
            case R.id.ll_collection:
                //设置收藏与取消收藏
                //收藏题目 1:收藏 2:取消收藏
                if (((TestActivity) getActivity()).getQuestionList().get(questionPosition).getIsCollection().equals(String.valueOf(1))) {
                    //已经被收藏
                    ((TestActivity) getActivity()).getQuestionList().get(questionPosition).isCollection = "0";
                    setCollectionQuestion("2");
                } else {
                    //还没被收藏
                    ((TestActivity) getActivity()).getQuestionList().get(questionPosition).isCollection = "1";
                    setCollectionQuestion("1");
                }
                initQues();
                break;
            // The answer sheet is opened by the activity; this fragment only passes the tap on.
            case R.id.tv_anwser_sheet:
                //查看答题卡
                showAnwserSheet();
                break;

            // A tap on the right row stores "1" as both the id and the answer key, then follows
            // the same order as a single-choice tap: redraw, post as done, advance.
            case R.id.ll_right:
                ((TestActivity) getActivity()).getQuestionList().get(questionPosition).isComplete = true;
                ((TestActivity) getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = "1";
                ((TestActivity) getActivity()).getQuestionList().get(questionPosition).myAnswers = "1";
                initQues();
                setDoneQuestion();
                enterNextQuestion();
                // The bean's answers field must be non-null; "1" there means right is correct, so
                // any other value posts this question as wrong with myAnswers "1".
                if (!((TestActivity) getActivity()).getQuestionList().get(questionPosition).getAnswers().equals("1")) {
                    //错=0 对=1
                    setErrorQuestion();
                }
                break;
            case R.id.ll_error:
                ((TestActivity) getActivity()).getQuestionList().get(questionPosition).isComplete = true;
                ((TestActivity) getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = "0";
                ((TestActivity) getActivity()).getQuestionList().get(questionPosition).myAnswers = "0";
                initQues();
                setDoneQuestion();
                enterNextQuestion();
                // The mirror case: "0" is the correct answer for the wrong row, and any other
                // stored answer posts the choice as wrong.
                if (!((TestActivity) getActivity()).getQuestionList().get(questionPosition).getAnswers().equals("0")) {
                    //错=0 对=1
                    setErrorQuestion();
                }
                break;
            case R.id.ll_fore_question:
                enterForeQuestion();
                break;
            case R.id.ll_next_question:
                enterNextQuestion();
                break;
            // Finishes a multiple-choice question. The user's ids come from mySelectAnwserId split
            // on "-", and the correct ids come from every option whose isRight is 1. The two lists
            // are compared without regard to order. A correct answer advances to the next
            // question; a wrong answer is posted and the page stays, so the user sees the graded
            // grid.
            case R.id.tv_submit:
                ((TestActivity) getActivity()).getQuestionList().get(questionPosition).isComplete = true;
                //查找当前做题的答案id
                String selectIds = ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getMySelectAnwserId();
                ArrayList<String> selectIdsList = new ArrayList<>();
                // mySelectAnwserId must be non-null here; an empty string gives the list [""].
                if (selectIds.contains("-")) {
                    //已选多个
                    String[] selectIdss = selectIds.split("-");
                    for (String selectid : selectIdss) {
                        selectIdsList.add(selectid);
                    }
                } else {
                    //只选了一个
                    selectIdsList.add(selectIds);
                }

                //查找服务器返回数据集合中的答案id
                ArrayList<String> serviceIdsList = new ArrayList<>();
                for (ExamListBean.DataBean.QuestionsBean.OptionsBean bean : ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getOptions()) {
                    if (bean.getIsRight() == 1) {
                        serviceIdsList.add(bean.getIdOption());
                    }
                }

                // isComplete was set first, so this redraw switches ManySelectListAdapter to
                // graded colours and disables the keys.
                initQues();
                setDoneQuestion();
                // Example: the user picked "7-3" and the options with ids 3 and 7 are flagged
                // correct. Both lists sort to the same order, so the answer counts as correct.
                boolean selfIsEqual = hasSameItems(selectIdsList, serviceIdsList);
                if (selfIsEqual) {
                    //回答正确
                    enterNextQuestion();
                } else {
                    //回答错误
                    setErrorQuestion();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置收藏与取消收藏
     *
     * @param action 收藏题目 1:收藏 2:取消收藏
     */
    private void setCollectionQuestion(final String action) {
        final ExamListBean.DataBean.QuestionsBean question = ((TestActivity) getActivity()).getQuestionList().get(questionPosition);
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> params = new HashMap<>();
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
            params.put("token", ExamApplication.getUserInfo().getToken());
        }
        params.put("uuid", SystemUtil.getIMEI(getActivity()));
        params.put("idQuestion", ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getIdQuestion());
        params.put("action", action);

        MyHttpUtils myHttpUtils = new MyHttpUtils(getActivity());
        Log.e("63129453451", "-0-" + params.toString());
        Log.e("63129453451", "-1-https://exam.example/app/setCollection");
        myHttpUtils.doPost("https://exam.example/app/setCollection", headers, params, "cachePostSetQuestionDone", new MyHttpUtilsInterface() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("63129453451", "-2-" + response.body());
                MsgBean msgBean = GsonUtil.fromJson(response.body(), MsgBean.class);
                if (msgBean.getState().equals(String.valueOf(1001))) {

                } else {
                    RxToast.info(msgBean.getMsg());
                    // The revert is the opposite of the request: action "1" sets the flag back to
                    // "0", and action "2" sets it back to "1". The same is done on a network error
                    // below.
                    question.isCollection = "1".equals(action) ? "0" : "1";
                    // The bean is reverted even when the view is gone, so the next view drawn for
                    // this question shows the server's state; only the redraw is skipped.
                    if (getView() != null) {
                        initQues();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("63129453451", "-3-" + response.body());
                RxToast.info("网络错误");
                question.isCollection = "1".equals(action) ? "0" : "1";
                if (getView() != null) {
                    initQues();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Posts only the token, device identifier and question id. Every answer path calls it, whether
     * the answer was right or wrong.
     */
    private void setDoneQuestion() {
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> params = new HashMap<>();
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
            params.put("token", ExamApplication.getUserInfo().getToken());
        }
        params.put("uuid", SystemUtil.getIMEI(getActivity()));
        params.put("idQuestion", ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getIdQuestion());

        MyHttpUtils myHttpUtils = new MyHttpUtils(getActivity());
        Log.e("87481351654165", "-1-https://exam.example/app/setQuestionDone");
        myHttpUtils.doPost("https://exam.example/app/setQuestionDone", headers, params, "cachePostSetQuestionDone", new MyHttpUtilsInterface() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("87481351654165", "-2-" + response.body());
                MsgBean msgBean = GsonUtil.fromJson(response.body(), MsgBean.class);
                if (msgBean.getState().equals(String.valueOf(1001))) {

                }
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("87481351654165", "-3-" + response.body());
                RxToast.info("网络错误");
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Navigation is left to the activity; this fragment never changes questionPosition itself.
     */
    private void enterForeQuestion() {
        ((TestActivity) getActivity()).goForeQuestion();
    }

    private void enterNextQuestion() {
        ((TestActivity) getActivity()).goNextQuestion();
    }

    private void showAnwserSheet() {
        ((TestActivity) getActivity()).goQuestionByPosition();
    }

    /**
     * Key grid for single choice. Once the question is complete, only the key whose id equals
     * mySelectAnwserId is drawn as selected; the correct option is not marked. Before completion
     * every key is plain.
     */
    class SingleSelectListAdapter extends BaseQuickAdapter<ExamListBean.DataBean.QuestionsBean.OptionsBean, BaseViewHolder> {
        public SingleSelectListAdapter(int layoutResId, @Nullable List<ExamListBean.DataBean.QuestionsBean.OptionsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamListBean.DataBean.QuestionsBean.OptionsBean item) {
            TextView tv_select = helper.getView(R.id.tv_select);
            tv_select.setText(item.getAnswerKey());
            if (((TestActivity) getActivity()).getQuestionList().get(questionPosition).getIsComplete()) {
                if (item.getIdOption().equals(((TestActivity) getActivity()).getQuestionList().get(questionPosition).getMySelectAnwserId())) {
                    //已选答案
                    tv_select.setTextColor(getResources().getColor(R.color.white));
                    tv_select.setBackgroundResource(R.mipmap.anwser_select_right);
                } else {
                    tv_select.setTextColor(getResources().getColor(R.color.text_color_4d));
                    tv_select.setBackgroundResource(R.drawable.anwser_bg_no_select);
                }
            } else {
                tv_select.setTextColor(getResources().getColor(R.color.text_color_4d));
                tv_select.setBackgroundResource(R.drawable.anwser_bg_no_select);
            }

            // Registering tv_select as a child click view is what routes taps to the
            // OnItemChildClickListener set in initRvView.
            helper.addOnClickListener(R.id.tv_select);
        }
    }

    /**
     * Key grid for multiple choice, with two modes. While the question is open, keys are enabled
     * and the ids in mySelectAnwserId are shown as selected. Once it is complete, keys are
     * disabled and each key is graded by the table below.
     */
    class ManySelectListAdapter extends BaseQuickAdapter<ExamListBean.DataBean.QuestionsBean.OptionsBean, BaseViewHolder> {
        public ManySelectListAdapter(int layoutResId, @Nullable List<ExamListBean.DataBean.QuestionsBean.OptionsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamListBean.DataBean.QuestionsBean.OptionsBean item) {
            TextView tv_select = helper.getView(R.id.tv_select);
            tv_select.setText(item.getAnswerKey());
            if (((TestActivity) getActivity()).getQuestionList().get(questionPosition).getIsComplete()) {
                // A disabled view receives no clicks, so a finished question can no longer be
                // toggled.
                tv_select.setEnabled(false);
                String selectIds = ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getMySelectAnwserId();
                //查找已选id
                ArrayList<String> selectids = new ArrayList<>();
                if (selectIds.contains("-")) {
                    String[] selectidss = selectIds.split("-");
                    for (String selectid : selectidss) {
                        selectids.add(selectid);
                    }
                } else {
                    selectids.add(selectIds);
                }
                // Grading table: a correct option that was picked is drawn as right, a correct
                // option that was not picked as missed, a wrong option that was picked as an
                // error, and a wrong option that was not picked as plain. Example: correct ids {3,
                // 7} with selection "3-5" draws 3 as right, 7 as missed and 5 as an error.
                if (item.getIsRight() == 1) {
                    //正确答案
                    if (selectids.contains(item.getIdOption())) {
                        //正确答案中有被选中
                        tv_select.setTextColor(getResources().getColor(R.color.white));
                        tv_select.setBackgroundResource(R.mipmap.anwser_select_right);
                    } else {
                        //正确答案中有未被选中
                        tv_select.setTextColor(getResources().getColor(R.color.text_color_1a));
                        tv_select.setBackgroundResource(R.mipmap.anwser_select_miss);
                    }
                } else {
                    //错误答案
                    if (selectids.contains(item.getIdOption())) {
                        //错误答案中有被选中
                        tv_select.setTextColor(getResources().getColor(R.color.white));
                        tv_select.setBackgroundResource(R.mipmap.anwser_select_error);
                    } else {
                        //错误答案中有未被选中
                        tv_select.setTextColor(getResources().getColor(R.color.text_color_4d));
                        tv_select.setBackgroundResource(R.drawable.anwser_bg_no_select);
                    }
                }

            } else {
                tv_select.setEnabled(true);
                String selectIds = ((TestActivity) getActivity()).getQuestionList().get(questionPosition).getMySelectAnwserId();
                // Before any selection, or after all options were deselected, every key is drawn
                // plain without parsing.
                if (TextUtils.isEmpty(selectIds)) {
                    tv_select.setTextColor(getResources().getColor(R.color.text_color_4d));
                    tv_select.setBackgroundResource(R.drawable.anwser_bg_no_select);
                } else {
                    //查找已选id
                    ArrayList<String> selectids = new ArrayList<>();
                    if (selectIds.contains("-")) {
                        String[] selectidss = selectIds.split("-");
                        for (String selectid : selectidss) {
                            selectids.add(selectid);
                        }
                    } else {
                        selectids.add(selectIds);
                    }
                    if (selectids.contains(item.getIdOption())) {
                        //已被选中
                        tv_select.setTextColor(getResources().getColor(R.color.white));
                        tv_select.setBackgroundResource(R.mipmap.anwser_select_right);
                    } else {
                        //未被选中
                        tv_select.setTextColor(getResources().getColor(R.color.text_color_4d));
                        tv_select.setBackgroundResource(R.drawable.anwser_bg_no_select);
                    }
                }
            }


            helper.addOnClickListener(R.id.tv_select);
        }
    }

    /**
     * Option list for single choice: each row shows the key and content joined by "、", for example
     * "A、" followed by the option text, plus the option image when it has a URL.
     */
    class SingleAnwserListAdapter extends BaseQuickAdapter<ExamListBean.DataBean.QuestionsBean.OptionsBean, BaseViewHolder> {
        public SingleAnwserListAdapter(int layoutResId, @Nullable List<ExamListBean.DataBean.QuestionsBean.OptionsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamListBean.DataBean.QuestionsBean.OptionsBean item) {
            helper.setText(R.id.tv_anwser, item.getAnswerKey() + "、" + item.getContent());
            ImageView iv_anwser = helper.getView(R.id.iv_anwser);

            // The image view is hidden again for options without a URL, because recycled rows may
            // still carry a previous option's visibility.
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                iv_anwser.setVisibility(View.VISIBLE);
                GlideUtil.ImageLoad(getActivity(), item.getImgUrl(), iv_anwser);
            } else {
                iv_anwser.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same rows as the single-choice list, built from the same item layout, for multiple-choice
     * questions.
     */
    class ManyAnwserListAdapter extends BaseQuickAdapter<ExamListBean.DataBean.QuestionsBean.OptionsBean, BaseViewHolder> {
        public ManyAnwserListAdapter(int layoutResId, @Nullable List<ExamListBean.DataBean.QuestionsBean.OptionsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamListBean.DataBean.QuestionsBean.OptionsBean item) {
            helper.setText(R.id.tv_anwser, item.getAnswerKey() + "、" + item.getContent());
            ImageView iv_anwser = helper.getView(R.id.iv_anwser);

            if (!TextUtils.isEmpty(item.getImgUrl())) {
                iv_anwser.setVisibility(View.VISIBLE);
                GlideUtil.ImageLoad(getActivity(), item.getImgUrl(), iv_anwser);
            } else {
                iv_anwser.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sorts both lists in place by String.hashCode, so the caller's lists end up reordered, and
     * then compares their toString forms. Equal strings hash equally, so the same ids in any order
     * compare equal. Duplicates count, so ["3","3"] does not equal ["3"].
     */
    private static boolean hasSameItems(List<String> list1, List<String> list2) {
        //排序后比较两个集合中的元素是否相同
        list1.sort(Comparator.comparing(String::hashCode));
        list2.sort(Comparator.comparing(String::hashCode));
        return list1.toString().equals(list2.toString());
    }

    private void initRvList() {

    }
}
