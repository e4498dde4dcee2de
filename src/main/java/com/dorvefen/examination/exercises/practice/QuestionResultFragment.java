/*
 * Renders one exam question by index from the list the hosting QuestionResultActivity holds, lets
 * the user answer it, and reports the outcome to the server. Single-choice and multiple-choice
 * questions get two RecyclerViews each: a list of option texts and a grid of tappable option keys.
 * True/false questions use two buttons instead. Every handler mutates the shared QuestionsBean in
 * place (isComplete, myAnswers, mySelectAnwserId, isCollection) and then calls initQues, which
 * redraws all panels from that bean. Answering posts a "done" request, then either moves to the
 * next question or also posts the wrong answer. initRvView must run before initQues, since
 * initQues refreshes the adapters it creates.
 */
package com.dorvefen.examination.exercises.practice;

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
 * One instance per question page. Its state lives in the activity's bean list, so re-creating the
 * fragment redraws whatever answer was already stored there.
 */
public class QuestionResultFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the question index that onViewCreated reads back.
     */
    private static final String TAG_PARENT_POSITION = "ParentPosition";
    @BindView(R.id.tv_single_select_question_name)
    TextView tvSingleSelectQuestionName;
    @BindView(R.id.iv_single)
    ImageView ivSingle;
    @BindView(R.id.rv_single_select_question_anwser)
    RecyclerView rvSingleSelectQuestionAnwser;
    @BindView(R.id.rv_single_select)
    RecyclerView rvSingleSelect;
    @BindView(R.id.tv_many_select_question_name)
    TextView tvManySelectQuestionName;
    @BindView(R.id.iv_many)
    ImageView ivMany;
    @BindView(R.id.rv_many_select_question_anwser)
    RecyclerView rvManySelectQuestionAnwser;
    @BindView(R.id.rv_many_select)
    RecyclerView rvManySelect;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields are cleared.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_question_type_name)
    TextView tvQuestionTypeName;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_jugge_select_question_name)
    TextView tvJudgeSelectQuestionName;
    @BindView(R.id.iv_judge)
    ImageView ivJudge;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.ll_fore_question)
    LinearLayout llForeQuestion;
    @BindView(R.id.ll_next_question)
    LinearLayout llNextQuestion;
    @BindView(R.id.ll_judge)
    LinearLayout llJudge;
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.ll_many)
    LinearLayout llMany;
    @BindView(R.id.ll_anwser)
    LinearLayout llAnwser;
    @BindView(R.id.tv_correct_anwser)
    TextView tvCorrectAnwser;
    @BindView(R.id.tv_myanwser)
    TextView tvMyanwser;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.iv_correct_anwser)
    ImageView ivCorrectAnwser;
    @BindView(R.id.iv_myanwser)
    ImageView ivMyanwser;
    /**
     * Index into QuestionResultActivity.getQuestionList(); every method re-reads the bean at this
     * index instead of caching it.
     */
    private int questionPosition;

    /**
     * Only used by onViewCreated to check that the activity has questions before any panel is
     * built.
     */
    private List<ExamListBean.DataBean.QuestionsBean> questionList = null;
    private SingleAnwserListAdapter singleAnwserListAdapter;
    private SingleSelectListAdapter singleSelectListAdapter;
    private ManyAnwserListAdapter manyAnwserListAdapter;
    private ManySelectListAdapter manySelectListAdapter;
    private QuestionResultAdapter detailsAdapter;

    /**
     * Factory that keeps the question index in the arguments Bundle, so the index survives the
     * fragment being re-created by the framework.
     */
    public static QuestionResultFragment newInstance(int parentPosition) {
        Bundle args = new Bundle();
        args.putInt(TAG_PARENT_POSITION, parentPosition);
        QuestionResultFragment fragment = new QuestionResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Supplies the layout resource to BaseFragment; the views bound by ButterKnife must exist in
     * this layout.
     */
    @Override
    protected int initLayout() {
        return R.layout.fragment_question_result;
    }

    @Override
    protected void initView(View parent) {

    }

    @Override
    protected void initData(Context context) {

    }

    /**
     * Setup runs here because the ButterKnife fields are bound in onCreateView. The hosting
     * activity must be a QuestionResultActivity, otherwise the cast fails.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is non-null only when the fragment was made through newInstance.
        questionPosition = getArguments().getInt(TAG_PARENT_POSITION);
        questionList = ((QuestionResultActivity) getActivity()).getQuestionList();
        // With a null or empty list nothing is built or drawn, and the later handlers would fail
        // when they index into the list.
        if (questionList != null && !questionList.isEmpty()) {
            initRvList();
            Log.e("638464654", "-0-" + questionList.size());
            // Order matters: initRvView creates the adapters that initQues calls
            // notifyDataSetChanged on for types "1" and "2".
            initRvView();
            initQues();
        }
        // Resets the scroll position so each question opens at its top.
        scrollView.scrollTo(0, 0);
    }

    /**
     * Builds the RecyclerViews for type "1" (single choice) or type "2" (multiple choice) and
     * wires their tap handlers. Type "3" needs no lists and falls through both branches. The
     * adapters get the bean's own options list, so they display the same objects the handlers
     * read.
     */
    private void initRvView() {
        // Auto-measure plus disabled nested scrolling lets each list size itself to its content
        // inside the NestedScrollView, so only the outer view scrolls.
        if (((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getType().equals(String.valueOf(1))) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            rvSingleSelectQuestionAnwser.setLayoutManager(linearLayoutManager);
            rvSingleSelectQuestionAnwser.setNestedScrollingEnabled(false);
            // Upper list shows each option's key, text and optional image.
            singleAnwserListAdapter = new SingleAnwserListAdapter(R.layout.item_rv_single_anwser, ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getOptions());
            rvSingleSelectQuestionAnwser.setAdapter(singleAnwserListAdapter);

            // Span count equals the option count, so all keys sit in one row; for example, four
            // options give four columns. The options list must be non-empty, because
            // GridLayoutManager rejects a span count below one.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getOptions().size());
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            gridLayoutManager.setAutoMeasureEnabled(true);
            rvSingleSelect.setLayoutManager(gridLayoutManager);
            rvSingleSelect.setNestedScrollingEnabled(false);

            // Lower grid of option-key buttons; its adapter registers tv_select as a child click
            // target, which feeds the listener below.
            singleSelectListAdapter = new SingleSelectListAdapter(R.layout.item_rv_single_select, ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getOptions());
            rvSingleSelect.setAdapter(singleSelectListAdapter);

            // A single tap is final. The question is marked complete, the tapped option's key and
            // id become the stored answer, and the view is redrawn, which disables the grid. The
            // done request is then posted. A correct option (isRight 1) moves on to the next
            // question, and any other option also posts the wrong answer.
            singleSelectListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ExamListBean.DataBean.QuestionsBean.OptionsBean optionsBean = (ExamListBean.DataBean.QuestionsBean.OptionsBean) adapter.getItem(position);
                    ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).isComplete = true;
                    ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).myAnswers = optionsBean.getAnswerKey();
                    ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = optionsBean.getIdOption();
                    // Redraw comes before the network calls so the result panel and coloured keys
                    // show at once, whatever the requests do.
                    initQues();
                    setDoneQuestion();
                    // Correctness here comes from the option's own isRight flag, not from
                    // comparing answer strings.
                    if (optionsBean.getIsRight() == 1) {
                        //恭喜你答对了，已经跳入下一题
                        enterNextQuestion();
                    } else {
                        //你选择了错误答案
                        setErrorQuestion();
                    }
                }
            });
        } else if (((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getType().equals(String.valueOf(2))) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            rvManySelectQuestionAnwser.setLayoutManager(linearLayoutManager);
            rvManySelectQuestionAnwser.setNestedScrollingEnabled(false);
            // Uses the same item layout as the single-choice option list.
            manyAnwserListAdapter = new ManyAnwserListAdapter(R.layout.item_rv_single_anwser, ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getOptions());
            rvManySelectQuestionAnwser.setAdapter(manyAnwserListAdapter);

            // Same single-row grid as the single-choice branch: one column per option, so options
            // must be non-empty.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getOptions().size());
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            gridLayoutManager.setAutoMeasureEnabled(true);
            rvManySelect.setLayoutManager(gridLayoutManager);
            rvManySelect.setNestedScrollingEnabled(false);

            manySelectListAdapter = new ManySelectListAdapter(R.layout.item_rv_single_select, ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getOptions());
            rvManySelect.setAdapter(manySelectListAdapter);

            // Multiple-choice taps only toggle a selection and never mark the question complete;
            // grading happens when tv_submit is pressed. Two parallel strings are kept: option ids
            // joined with "-" in mySelectAnwserId, and answer keys joined with "," in myAnswers.
            manySelectListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ExamListBean.DataBean.QuestionsBean.OptionsBean optionsBean = (ExamListBean.DataBean.QuestionsBean.OptionsBean) adapter.getItem(position);
                    // Stored ids such as "12-15" are split on "-"; an empty value means nothing is
                    // selected yet.
                    String mySelectAnwserId = ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getMySelectAnwserId();
                    // First selection: the tapped id becomes the whole value.
                    if (TextUtils.isEmpty(mySelectAnwserId)) {
                        ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = optionsBean.getIdOption();
                    } else {
                        // Toggle step. With "12-15" stored, tapping 15 leaves "12" and tapping 20
                        // gives "12-15-20". Ids keep tap order and are not sorted.
                        List<String> mySelect = new ArrayList<>();
                        if (mySelectAnwserId.contains("-")) {
                            String[] myselects = mySelectAnwserId.split("-");
                            for (String myselect : myselects) {
                                mySelect.add(myselect);
                            }
                        } else {
                            mySelect.add(mySelectAnwserId);
                        }
                        if (mySelect.contains(optionsBean.getIdOption())) {
                            mySelect.remove(optionsBean.getIdOption());
                        } else {
                            mySelect.add(optionsBean.getIdOption());
                        }
                        // Removing the last id leaves an empty list, stored as "", which makes the
                        // next tap take the first-selection path again.
                        if (mySelect.size() > 0) {
                            String s = mySelect.get(0);
                            for (int i = 1; i < mySelect.size(); i++) {
                                s = s + "-" + mySelect.get(i);
                            }
                            ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = s;
                        } else {
                            ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = "";
                        }
                    }
                    // Same toggle for the answer keys, which are later shown as "my answer" and
                    // compared with the correct answer string.
                    String myAnwser = ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getMyAnswers();
                    if (TextUtils.isEmpty(myAnwser)) {
                        ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).myAnswers = optionsBean.getAnswerKey();
                    } else {
                        List<String> mySelect = new ArrayList<>();
                        if (myAnwser.contains(",")) {
                            String[] myselects = myAnwser.split(",");
                            for (String myselect : myselects) {
                                mySelect.add(myselect);
                            }
                        } else {
                            mySelect.add(myAnwser);
                        }
                        // Toggle by key: tapping an already chosen key removes it, any other key
                        // is appended.
                        if (mySelect.contains(optionsBean.getAnswerKey())) {
                            mySelect.remove(optionsBean.getAnswerKey());
                        } else {
                            mySelect.add(optionsBean.getAnswerKey());
                        }
                        if (mySelect.size() > 0) {
                            // Keys are ordered by String.hashCode; for one-letter keys that is
                            // character order, so "C,A" plus a tap on "B" becomes [C, A, B] and
                            // then "A,B,C".
                            mySelect.sort(Comparator.comparing(String::hashCode));
                            String s = mySelect.get(0);
                            for (int i = 1; i < mySelect.size(); i++) {
                                s = s + "," + mySelect.get(i);
                            }
                            ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).myAnswers = s;
                        } else {
                            ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).myAnswers = "";
                        }
                    }
                    Log.e("92486437345", "-1-" + GsonUtil.toJson(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition)));

                    // Redraw so the grid highlights the current selection; the question is still
                    // incomplete, so the keys stay enabled.
                    initQues();
                }
            });
        }
    }

    /**
     * Posts the stored answer for the current question to the wrong-answer endpoint. The handlers
     * call it after setDoneQuestion, and only when the answer was judged incorrect.
     */
    private void setErrorQuestion() {
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> map = new HashMap<>();
        // The token is added only for a logged-in user with a non-empty token; otherwise the
        // request carries only uuid and the question data.
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
            map.put("token", ExamApplication.getUserInfo().getToken());
        }
        map.put("uuid", SystemUtil.getIMEI(getActivity()));
        map.put("idQuestion", ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getIdQuestion());
        // Sends myAnswers, the key form ("A,C" or "0"/"1"), not the option ids.
        map.put("answersWrong", ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getMyAnswers());

        MyHttpUtils myHttpUtils = new MyHttpUtils(getActivity());
        Log.e("3894153456415", "-1-" + "https://exam-api.example/app/setQuestionWrong");
        // The cache key string passed to MyHttpUtils is the same one used by setDoneQuestion and
        // setCollectionQuestion.
        myHttpUtils.doPost("https://exam-api.example/app/setQuestionWrong", headers, map, "cachePostSetQuestionDone", new MyHttpUtilsInterface() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("3894153456415", "-2-" + response.body());
                // The reply is parsed but no local state depends on it.
                MsgBean msgBean = GsonUtil.fromJson(response.body(), MsgBean.class);
                msgBean.getState().equals(String.valueOf(1001));
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request only shows a toast; the answer stays recorded locally as
                // complete.
                Log.e("3894153456415", "-3-" + response.body());
                RxToast.info("网络错误");
            }

            @Override
            public void onStart(Request request) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    private void initRvList() {
    }

    /**
     * Redraws the whole page from the current bean: the favourite button, then the panel for the
     * question type with its texts, image and answer section. Every handler calls it after
     * changing the bean. The adapters for types "1" and "2" must already exist.
     */
    private void initQues() {
        Log.e("92486437345", "-2-");
        // isCollection "1" shows the highlighted background with the "cancel favourite" label; any
        // other value shows the plain "favourite" state.
        if (((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getIsCollection().equals(String.valueOf(1))) {
            llCollection.setBackgroundResource(R.drawable.shape_bg_main19);
            tvCollection.setText("取消收藏");
        } else {
            llCollection.setBackgroundResource(R.drawable.shape_bg_gray19);
            tvCollection.setText("收藏");
        }

        // Type codes: "1" single choice, "2" multiple choice, "3" true/false. Each case shows only
        // its own panel, and any other value changes nothing below.
        switch (((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getType()) {
            case "1":
                tvQuestionTypeName.setText("单选题");
                llSingle.setVisibility(View.VISIBLE);
                llMany.setVisibility(View.GONE);
                llJudge.setVisibility(View.GONE);
                tvCorrectAnwser.setVisibility(View.VISIBLE);
                tvMyanwser.setVisibility(View.VISIBLE);
                ivCorrectAnwser.setVisibility(View.GONE);
                ivMyanwser.setVisibility(View.GONE);
                tvSingleSelectQuestionName.setText(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getQuestion());
                if (!TextUtils.isEmpty(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getImgUrl())) {
                    ivSingle.setVisibility(View.VISIBLE);
                    GlideUtil.ImageLoad(getActivity(), ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getImgUrl(), ivSingle);
                } else {
                    ivSingle.setVisibility(View.GONE);
                }

                // Re-binding the option grid applies the complete/incomplete colouring and the
                // enabled state from the bean.
                singleAnwserListAdapter.notifyDataSetChanged();
                singleSelectListAdapter.notifyDataSetChanged();

                // The answer section stays hidden until the question is complete, so myAnswers is
                // read only after a tap has set it.
                if (((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getIsComplete()) {
                    llAnwser.setVisibility(View.VISIBLE);
                    tvCorrectAnwser.setText(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getAnswers());
                    tvAnalysis.setText(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getAnalysis());
                    Log.e("812564165", "-1-" + ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getMyAnswers());
                    Log.e("812564165", "-2-" + ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getAnswers());
                    // For single choice a plain string compare is enough: one key against one key,
                    // for example "B" and "B" in the main colour, or "C" and "B" in the other
                    // colour.
                    if (((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getMyAnswers().equals(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getAnswers())) {
                        tvMyanwser.setText(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getMyAnswers());
                        tvMyanwser.setTextColor(getResources().getColor(R.color.app_main_color));
                    } else {
                        tvMyanwser.setText(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getMyAnswers());
                        tvMyanwser.setTextColor(getResources().getColor(R.color.text_color_orign));
                    }
                } else {
                    llAnwser.setVisibility(View.GONE);
                }
                break;
            case "2":
                // Multiple-choice answers are compared as sets rather than as strings.
                Log.e("92486437345", "-3-" + GsonUtil.toJson(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition)));
                tvQuestionTypeName.setText("多选题");
                llSingle.setVisibility(View.GONE);
                llMany.setVisibility(View.VISIBLE);
                llJudge.setVisibility(View.GONE);
                tvCorrectAnwser.setVisibility(View.VISIBLE);
                tvMyanwser.setVisibility(View.VISIBLE);
                ivCorrectAnwser.setVisibility(View.GONE);
                ivMyanwser.setVisibility(View.GONE);
                tvManySelectQuestionName.setText(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getQuestion());
                if (!TextUtils.isEmpty(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getImgUrl())) {
                    ivMany.setVisibility(View.VISIBLE);
                    GlideUtil.ImageLoad(getActivity(), ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getImgUrl(), ivMany);
                } else {
                    ivMany.setVisibility(View.GONE);
                }

                manyAnwserListAdapter.notifyDataSetChanged();
                manySelectListAdapter.notifyDataSetChanged();

                // Shows the correct keys, the analysis and the user's keys, coloured by whether
                // the two key sets match.
                if (((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getIsComplete()) {
                    llAnwser.setVisibility(View.VISIBLE);
                    tvCorrectAnwser.setText(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getAnswers());
                    tvAnalysis.setText(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getAnalysis());
                    // Both comma lists are split and compared order-free. For example, answers
                    // "A,C" and myAnswers "C,A" both sort to [A, C] and count as correct.
                    // Duplicates or extra keys make them differ.
                    List<String> arr1 = new ArrayList<>();
                    List<String> arr2 = new ArrayList<>();
                    String answers = ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getAnswers();
                    String myAnswers = ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getMyAnswers();
                    String[] answer = answers.split(",");
                    String[] myanwsers = myAnswers.split(",");
                    for (String s : answer) {
                        arr1.add(s);
                    }
                    for (String myanwser : myanwsers) {
                        arr2.add(myanwser);
                    }
                    if (hasSameItems(arr1, arr2)) {
                        tvMyanwser.setText(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getMyAnswers());
                        tvMyanwser.setTextColor(getResources().getColor(R.color.app_main_color));
                    } else {
                        tvMyanwser.setText(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getMyAnswers());
                        tvMyanwser.setTextColor(getResources().getColor(R.color.text_color_orign));
                    }
                } else {
                    llAnwser.setVisibility(View.GONE);
                }
                break;
            case "3":
                // True/false uses icons instead of text for the correct and the user's answer, so
                // the text answer views are hidden and the icon views shown.
                tvQuestionTypeName.setText("判断题");
                llSingle.setVisibility(View.GONE);
                llMany.setVisibility(View.GONE);
                llJudge.setVisibility(View.VISIBLE);
                tvCorrectAnwser.setVisibility(View.GONE);
                tvMyanwser.setVisibility(View.GONE);
                ivCorrectAnwser.setVisibility(View.VISIBLE);
                ivMyanwser.setVisibility(View.VISIBLE);
                tvJudgeSelectQuestionName.setText(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getQuestion());
                if (!TextUtils.isEmpty(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getImgUrl())) {
                    ivJudge.setVisibility(View.VISIBLE);
                    GlideUtil.ImageLoad(getActivity(), ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getImgUrl(), ivJudge);
                } else {
                    ivJudge.setVisibility(View.GONE);
                }

                // myAnswers is set together with isComplete in the ll_error and ll_right handlers,
                // so it is present whenever this branch runs.
                if (((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getIsComplete()) {
                    llAnwser.setVisibility(View.VISIBLE);
                    tvAnalysis.setText(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getAnalysis());
                    // Answer "1" means the ll_right button is correct, matching the "1" that
                    // ll_right stores; otherwise "0" and ll_error is correct.
                    if (((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getAnswers().equals(String.valueOf(1))) {
                        llRight.setBackgroundResource(R.drawable.shape_bg_judge_select);
                        ivRight.setImageResource(R.mipmap.right_white);
                        ivCorrectAnwser.setImageResource(R.mipmap.right_blue);
                        // When the user was correct, the other button is greyed. When wrong, the
                        // other button gets the "false" background and the user's icon shows the
                        // red opposite mark.
                        if (((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getMyAnswers().equals(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getAnswers())) {
                            llError.setBackgroundResource(R.drawable.shape_bg_judge_unselect);
                            ivError.setImageResource(R.mipmap.error_gray);
                            ivMyanwser.setImageResource(R.mipmap.right_blue);
                        } else {
                            llError.setBackgroundResource(R.drawable.shape_bg_judge_select_false);
                            ivError.setImageResource(R.mipmap.error_white);
                            ivMyanwser.setImageResource(R.mipmap.error_red);
                        }
                    } else {
                        // Mirror of the branch above with ll_error as the correct button.
                        llError.setBackgroundResource(R.drawable.shape_bg_judge_select);
                        ivError.setImageResource(R.mipmap.error_white);
                        ivCorrectAnwser.setImageResource(R.mipmap.error_blue);
                        // Same rule: the user's pick is "0", so ll_right is greyed; otherwise
                        // ll_right is marked as the wrong choice.
                        if (((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getMyAnswers().equals(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getAnswers())) {
                            llRight.setBackgroundResource(R.drawable.shape_bg_judge_unselect);
                            ivRight.setImageResource(R.mipmap.right_gray);
                            ivMyanwser.setImageResource(R.mipmap.error_blue);
                        } else {
                            llRight.setBackgroundResource(R.drawable.shape_bg_judge_select_false);
                            ivRight.setImageResource(R.mipmap.right_white);
                            ivMyanwser.setImageResource(R.mipmap.right_red);
                        }
                    }

                } else {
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinding clears the bound fields, which is why the network callbacks check getView() before
     * redrawing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Handles the favourite toggle, the previous and next navigation, the true/false buttons and
     * multiple-choice submit. Answering actions mark the question complete, redraw, post the done
     * request, then either advance or post the wrong answer.
     */
    @OnClick({R.id.ll_collection, R.id.ll_fore_question, R.id.tv_submit, R.id.ll_next_question, R.id.ll_error, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_collection:
                // Optimistic toggle: the local flag flips first and the view is redrawn at once;
                // setCollectionQuestion flips it back if the server refuses or the request fails.
                if (((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getIsCollection().equals(String.valueOf(1))) {
                    ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).isCollection = "0";
                    // Action "2" is sent to remove a favourite and "1" to add one.
                    setCollectionQuestion("2");
                } else {
                    ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).isCollection = "1";
                    setCollectionQuestion("1");
                }
                initQues();
                break;
            // The true/false "0" button: stores "0" as both id and key. The buttons stay clickable
            // after completion, so a second tap overwrites the answer and posts again.
            case R.id.ll_error:
                ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).isComplete = true;
                ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = "0";
                ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).myAnswers = "0";
                initQues();
                setDoneQuestion();
                // Correct when the stored correct answer is "0"; for example, answers "0"
                // advances, answers "1" also posts the wrong answer "0".
                if (((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getAnswers().equals("0")) {
                    //恭喜你答对了，已经跳入下一题
                    enterNextQuestion();
                } else {
                    //你选择了错误答案
                    setErrorQuestion();
                }
                break;
            // Navigation is delegated to the activity, which owns the question list and the
            // paging.
            case R.id.ll_fore_question:
                enterForeQuestion();
                break;
            case R.id.ll_next_question:
                enterNextQuestion();
                break;
            // Same as ll_error with the value "1".
            case R.id.ll_right:
                ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).isComplete = true;
                ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = "1";
                ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).myAnswers = "1";
                initQues();
                setDoneQuestion();
                if (((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getAnswers().equals("1")) {
                    //恭喜你答对了，已经跳入下一题
                    enterNextQuestion();
                } else {
                    //你选择了错误答案
                    setErrorQuestion();
                }
                break;
            // Grades a multiple-choice question. The stored selected ids are compared with the ids
            // of every option whose isRight is 1. Marking complete first makes the redraw show the
            // final colouring.
            case R.id.tv_submit:
                ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).isComplete = true;
                // Read without a null check, so a selection string must exist here. With nothing
                // selected it is "", which becomes a one-element list holding "".
                String mySelectAnwserId = ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getMySelectAnwserId();
                List<String> mySelect = new ArrayList<>();
                if (mySelectAnwserId.contains("-")) {
                    String[] myselects = mySelectAnwserId.split("-");
                    for (String myselect : myselects) {
                        mySelect.add(myselect);
                    }
                } else {
                    mySelect.add(mySelectAnwserId);
                }
                List<String> arr2 = new ArrayList<>();
                // Builds the expected id list from the options. For example, right options with
                // ids 3 and 7 give [3, 7]; a stored selection "7-3" sorts to the same list and
                // counts as correct.
                List<ExamListBean.DataBean.QuestionsBean.OptionsBean> optionsBeans = ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getOptions();
                for (ExamListBean.DataBean.QuestionsBean.OptionsBean optionsBean : optionsBeans) {
                    if (optionsBean.getIsRight() == 1) {
                        arr2.add(optionsBean.getIdOption());
                    }
                }
                initQues();
                setDoneQuestion();
                // hasSameItems sorts both lists in place; they are local lists, so nothing shared
                // is reordered.
                if (hasSameItems(mySelect, arr2)) {
                    //恭喜你答对了，已经跳入下一题
                    enterNextQuestion();
                } else {
                    //你选择了错误答案
                    setErrorQuestion();
                }
                break;
        }
    }

    /**
     * Sends the favourite change for the current question. On a refused or failed request it flips
     * isCollection back and redraws if the view still exists. The bean is captured when the
     * request starts, so the rollback hits the question that was toggled.
     */
    private void setCollectionQuestion(final String action) {
        final ExamListBean.DataBean.QuestionsBean question = ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition);
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> map = new HashMap<>();
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
            map.put("token", ExamApplication.getUserInfo().getToken());
        }
        map.put("uuid", SystemUtil.getIMEI(getActivity()));
        map.put("idQuestion", ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getIdQuestion());
        // "1" adds the favourite and "2" removes it, as chosen in onViewClicked.
        map.put("action", action);

        MyHttpUtils myHttpUtils = new MyHttpUtils(getActivity());
        // only the parameter names are logged, the token stays out of the log
        Log.e("63129453451", "-0-" + map.keySet().toString());
        Log.e("63129453451", "-1-" + "https://exam-api.example/app/setCollection");
        myHttpUtils.doPost("https://exam-api.example/app/setCollection", headers, map, "cachePostSetQuestionDone", new MyHttpUtilsInterface() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("63129453451", "-2-" + response.body());
                MsgBean msgBean = GsonUtil.fromJson(response.body(), MsgBean.class);
                // Only state 1001 keeps the optimistic change; any other state shows the server
                // message and restores the previous flag.
                if (!msgBean.getState().equals(String.valueOf(1001))) {
                    RxToast.info(msgBean.getMsg());
                    // Inverts the change: after an add ("1") the flag returns to "0", after a
                    // remove it returns to "1".
                    question.isCollection = "1".equals(action) ? "0" : "1";
                    // The reply can arrive after onDestroyView, when the bound views are gone, so
                    // the redraw is skipped while the bean is still corrected.
                    if (getView() != null) {
                        initQues();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("63129453451", "-3-" + response.body());
                RxToast.info("网络错误");
                // Same rollback as a refused reply, after a network-error toast.
                question.isCollection = "1".equals(action) ? "0" : "1";
                if (getView() != null) {
                    initQues();
                }
            }

            @Override
            public void onStart(Request request) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Reports that the current question has been answered, sending only the question id with the
     * user data. It is called on every answering path, before the correct/wrong branch.
     */
    private void setDoneQuestion() {
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> map = new HashMap<>();
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
            map.put("token", ExamApplication.getUserInfo().getToken());
        }
        map.put("uuid", SystemUtil.getIMEI(getActivity()));
        // Unlike setErrorQuestion, no answer is sent here, only the question id.
        map.put("idQuestion", ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getIdQuestion());

        MyHttpUtils myHttpUtils = new MyHttpUtils(getActivity());
        Log.e("87481351654165", "-1-" + "https://exam-api.example/app/setQuestionDone");
        // Fire and forget: the reply is parsed in onSuccess, but nothing here waits on it.
        myHttpUtils.doPost("https://exam-api.example/app/setQuestionDone", headers, map, "cachePostSetQuestionDone", new MyHttpUtilsInterface() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("87481351654165", "-2-" + response.body());
                MsgBean msgBean = GsonUtil.fromJson(response.body(), MsgBean.class);
                msgBean.getState().equals(String.valueOf(1001));
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("87481351654165", "-3-" + response.body());
                RxToast.info("网络错误");
            }

            @Override
            public void onStart(Request request) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Delegates to the activity, which owns paging between question pages.
     */
    private void enterForeQuestion() {
        ((QuestionResultActivity) getActivity()).goForeQuestion();
    }

    /**
     * 进入下一题
     */
    private void enterNextQuestion() {
        ((QuestionResultActivity) getActivity()).goNextQuestion();
    }

    /**
     * Order-free comparison of two string lists. Both are sorted by hash code and their toString
     * forms compared. For example, ["7", "12"] and ["12", "7"] both become [7, 12], since "7"
     * hashes to 55 and "12" to 1569. Equal content with different counts does not match.
     */
    private static boolean hasSameItems(List<String> list1, List<String> list2) {
        // Both arguments are reordered in place, so callers must pass lists they own.
        list1.sort(Comparator.comparing(String::hashCode));
        list2.sort(Comparator.comparing(String::hashCode));
        return list1.toString().equals(list2.toString());
    }

    /**
     * Option list for single choice: one row per option with text and an optional image; it has no
     * click handling.
     */
    class SingleAnwserListAdapter extends BaseQuickAdapter<ExamListBean.DataBean.QuestionsBean.OptionsBean, BaseViewHolder> {

        public SingleAnwserListAdapter(int layoutResId, @Nullable List<ExamListBean.DataBean.QuestionsBean.OptionsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamListBean.DataBean.QuestionsBean.OptionsBean item) {
            // Row text is the key, an ideographic comma, then the option content, for example
            // "A、content".
            helper.setText(R.id.tv_anwser, item.getAnswerKey() + "、" + item.getContent());
            ImageView ivAnwser = helper.getView(R.id.iv_anwser);
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                ivAnwser.setVisibility(View.VISIBLE);
                GlideUtil.ImageLoad(getActivity(), item.getImgUrl(), ivAnwser);
            } else {
                ivAnwser.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Grid of option keys for single choice. Before completion all keys look neutral and are
     * enabled. After completion the right option is green-marked, the user's wrong pick is
     * error-marked and the rest stay neutral.
     */
    class SingleSelectListAdapter extends BaseQuickAdapter<ExamListBean.DataBean.QuestionsBean.OptionsBean, BaseViewHolder> {

        public SingleSelectListAdapter(int layoutResId, @Nullable List<ExamListBean.DataBean.QuestionsBean.OptionsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamListBean.DataBean.QuestionsBean.OptionsBean item) {
            TextView tvSelect = helper.getView(R.id.tv_select);
            tvSelect.setText(item.getAnswerKey());
            // Completion is read from the shared bean at bind time, which is why initQues calls
            // notifyDataSetChanged after each change.
            if (((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getIsComplete()) {
                tvSelect.setEnabled(false);
                // The correct option is highlighted whether or not the user picked it.
                if (item.getIsRight() == 1) {
                    tvSelect.setTextColor(getResources().getColor(R.color.white));
                    tvSelect.setBackgroundResource(R.mipmap.anwser_select_right);
                } else {
                    // A wrong option is marked only if its id equals the single stored id.
                    if (item.getIdOption().equals(((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getMySelectAnwserId())) {
                        tvSelect.setTextColor(getResources().getColor(R.color.white));
                        tvSelect.setBackgroundResource(R.mipmap.anwser_select_error);
                    } else {
                        tvSelect.setTextColor(getResources().getColor(R.color.text_color_4d));
                        tvSelect.setBackgroundResource(R.drawable.anwser_bg_no_select);
                    }
                }
            } else {
                // Keys are re-enabled here because recycled holders may have been disabled for
                // another state.
                tvSelect.setEnabled(true);
                tvSelect.setTextColor(getResources().getColor(R.color.text_color_4d));
                tvSelect.setBackgroundResource(R.drawable.anwser_bg_no_select);
            }
            // Registers tv_select as a child click target; without it the OnItemChildClickListener
            // set in initRvView never fires.
            helper.addOnClickListener(R.id.tv_select);
        }
    }

    /**
     * Option list for multiple choice; it renders the same way as SingleAnwserListAdapter.
     */
    class ManyAnwserListAdapter extends BaseQuickAdapter<ExamListBean.DataBean.QuestionsBean.OptionsBean, BaseViewHolder> {

        public ManyAnwserListAdapter(int layoutResId, @Nullable List<ExamListBean.DataBean.QuestionsBean.OptionsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamListBean.DataBean.QuestionsBean.OptionsBean item) {
            helper.setText(R.id.tv_anwser, item.getAnswerKey() + "、" + item.getContent());
            ImageView ivAnwser = helper.getView(R.id.iv_anwser);
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                ivAnwser.setVisibility(View.VISIBLE);
                GlideUtil.ImageLoad(getActivity(), item.getImgUrl(), ivAnwser);
            } else {
                ivAnwser.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Grid of option keys for multiple choice, coloured from the "-"-joined selected ids. Before
     * completion selected keys are highlighted. After completion each key shows one of four states
     * from right/wrong and picked/not picked.
     */
    class ManySelectListAdapter extends BaseQuickAdapter<ExamListBean.DataBean.QuestionsBean.OptionsBean, BaseViewHolder> {

        public ManySelectListAdapter(int layoutResId, @Nullable List<ExamListBean.DataBean.QuestionsBean.OptionsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamListBean.DataBean.QuestionsBean.OptionsBean item) {
            TextView tvSelect = helper.getView(R.id.tv_select);
            tvSelect.setText(item.getAnswerKey());
            // After submit the keys are disabled so the selection can no longer change.
            if (((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getIsComplete()) {
                tvSelect.setEnabled(false);
                // Splits the stored ids on "-"; a value without "-" is a single id.
                String mySelectAnwserId = ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getMySelectAnwserId();
                List<String> mySelect = new ArrayList<>();
                if (mySelectAnwserId.contains("-")) {
                    String[] myselects = mySelectAnwserId.split("-");
                    for (String myselect : myselects) {
                        mySelect.add(myselect);
                    }
                } else {
                    mySelect.add(mySelectAnwserId);
                }
                // Right and picked is shown as correct; right but not picked gets the "miss"
                // background.
                if (item.getIsRight() == 1) {
                    if (mySelect.contains(item.getIdOption())) {
                        tvSelect.setTextColor(getResources().getColor(R.color.white));
                        tvSelect.setBackgroundResource(R.mipmap.anwser_select_right);
                    } else {
                        tvSelect.setTextColor(getResources().getColor(R.color.text_color_1a));
                        tvSelect.setBackgroundResource(R.mipmap.anwser_select_miss);
                    }
                } else {
                    // Wrong and picked gets the error background; wrong and not picked stays
                    // neutral.
                    if (mySelect.contains(item.getIdOption())) {
                        tvSelect.setTextColor(getResources().getColor(R.color.white));
                        tvSelect.setBackgroundResource(R.mipmap.anwser_select_error);
                    } else {
                        tvSelect.setTextColor(getResources().getColor(R.color.text_color_4d));
                        tvSelect.setBackgroundResource(R.drawable.anwser_bg_no_select);
                    }
                }
            } else {
                tvSelect.setEnabled(true);
                // While answering, an empty selection means every key is neutral.
                String mySelectAnwserId = ((QuestionResultActivity) getActivity()).getQuestionList().get(questionPosition).getMySelectAnwserId();
                if (TextUtils.isEmpty(mySelectAnwserId)) {
                    tvSelect.setTextColor(getResources().getColor(R.color.text_color_4d));
                    tvSelect.setBackgroundResource(R.drawable.anwser_bg_no_select);
                } else {
                    List<String> mySelect = new ArrayList<>();
                    if (mySelectAnwserId.contains("-")) {
                        String[] myselects = mySelectAnwserId.split("-");
                        for (String myselect : myselects) {
                            mySelect.add(myselect);
                        }
                    } else {
                        mySelect.add(mySelectAnwserId);
                    }
                    // A selected key reuses the "right" background as its selection highlight,
                    // since nothing is graded yet.
                    if (mySelect.contains(item.getIdOption())) {
                        tvSelect.setTextColor(getResources().getColor(R.color.white));
                        tvSelect.setBackgroundResource(R.mipmap.anwser_select_right);
                    } else {
                        tvSelect.setTextColor(getResources().getColor(R.color.text_color_4d));
                        tvSelect.setBackgroundResource(R.drawable.anwser_bg_no_select);
                    }
                }
            }
            helper.addOnClickListener(R.id.tv_select);
        }
    }

}
