/*
 * Shows one wrongly answered exam question read-only, marking the correct answer next to the
 * user's answer, and lets the user add or remove the question from their collection. onCreate
 * reads the question from the intent into dataBean. initRvView then builds the option lists for
 * the question's type, and initQues fills in the section for that type. initRvView must run before
 * initQues, because initQues refreshes the adapters that initRvView creates. dataBean is shared by
 * every adapter and by the collection toggle. A click flips its isCollection flag, redraws the
 * screen and posts the change to the server; the callbacks restore the flag and redraw if the
 * server does not confirm.
 */
package com.dorvefen.examination.exercises.set;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseActivity;
import com.dorvefen.examination.bean.MsgBean;
import com.dorvefen.examination.bean.PracticeListBean;
import com.dorvefen.examination.http.MyHttpUtils;
import com.dorvefen.examination.http.MyHttpUtilsInterface;
import com.dorvefen.examination.utils.GlideUtil;
import com.dorvefen.examination.utils.GsonUtil;
import com.dorvefen.examination.utils.RxToast;
import com.dorvefen.examination.utils.SystemUtil;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ErrorDetailActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_question_type_name)
    TextView tvQuestionTypeName;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.tv_single_select_question_name)
    TextView tvSingleSelectQuestionName;
    @BindView(R.id.iv_single)
    ImageView ivSingle;
    @BindView(R.id.rv_single_select_question_anwser)
    RecyclerView rvSingleSelectQuestionAnwser;
    @BindView(R.id.ll_many)
    LinearLayout llMany;
    @BindView(R.id.tv_many_select_question_name)
    TextView tvManySelectQuestionName;
    @BindView(R.id.iv_many)
    ImageView ivMany;
    @BindView(R.id.rv_many_select_question_anwser)
    RecyclerView rvManySelectQuestionAnwser;
    @BindView(R.id.ll_judge)
    LinearLayout llJudge;
    @BindView(R.id.tv_judge_select_question_name)
    TextView tvJudgeSelectQuestionName;
    @BindView(R.id.iv_judge)
    ImageView ivJudge;
    @BindView(R.id.rv_single_select)
    RecyclerView rvSingleSelect;
    @BindView(R.id.rv_many_select)
    RecyclerView rvManySelect;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_next_question)
    LinearLayout llNextQuestion;
    @BindView(R.id.ll_fore_question)
    LinearLayout llForeQuestion;
    @BindView(R.id.ll_anwser)
    LinearLayout llAnwser;
    @BindView(R.id.iv_correct_anwser)
    ImageView ivCorrectAnwser;
    @BindView(R.id.iv_myanwser)
    ImageView ivMyanwser;
    @BindView(R.id.tv_correct_anwser)
    TextView tvCorrectAnwser;
    @BindView(R.id.tv_myanwser)
    TextView tvMyanwser;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    /**
     * Set once in onCreate and read by every adapter's convert and by initQues, without null
     * checks. It must therefore be non-null before initRvView runs. The collection click writes
     * its isCollection field directly.
     */
    private PracticeListBean.DataBean dataBean;
    /**
     * Only the pair of adapters matching the question type is created; the other pair stays null.
     * That is safe only because initQues refreshes just the pair for the same type, and type "3"
     * refreshes none.
     */
    private SingleSelectListAdapter singleSelectListAdapter;
    private SingleAnwserListAdapter singleAnwserListAdapter;
    private ManySelectListAdapter manySelectListAdapter;
    private ManyAnwserListAdapter manyAnwserListAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_error_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before anything below reads an annotated view; setting the title
        // and building the lists both do.
        ButterKnife.bind(this);
        // Status bar styling is applied only from API 21 (Lollipop) on; older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.main_color_white_f5), -2);
            StatusUtil.setSystemStatus(this, false, true);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The question arrives as a JSON string extra under "question_data" and is turned back
            // into a DataBean here.
            dataBean = GsonUtil.fromJson(intent.getStringExtra("question_data"), PracticeListBean.DataBean.class);
        }
        tvTitle.setText("错题");
        // The order matters: initRvView creates the adapters, and initQues calls
        // notifyDataSetChanged on them.
        initRvView();
        initQues();
    }

    @Override
    protected void initData() {

    }

    private void initRvView() {
        // The type is compared as a string. "1" builds the single-choice lists and "2" the
        // multiple-choice lists; any other type, including "3", builds no list at all.
        if (dataBean.getType().equals(String.valueOf(1))) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            // Auto-measure plus disabled nested scrolling lets this list lay out its full height
            // inside the NestedScrollView, so the outer view does all the scrolling.
            linearLayoutManager.setAutoMeasureEnabled(true);
            rvSingleSelectQuestionAnwser.setLayoutManager(linearLayoutManager);
            rvSingleSelectQuestionAnwser.setNestedScrollingEnabled(false);
            // The content list and the key grid below both get the same options list, so both
            // adapters show the options in the same order.
            singleAnwserListAdapter = new SingleAnwserListAdapter(R.layout.item_rv_single_anwser, dataBean.getOptions());
            rvSingleSelectQuestionAnwser.setAdapter(singleAnwserListAdapter);
            // The span count equals the number of options, so every key fits in one row; with 4
            // options the grid has 4 columns and a single row. GridLayoutManager rejects a span
            // count below 1, so a question must have at least one option.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, dataBean.getOptions().size());
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            gridLayoutManager.setAutoMeasureEnabled(true);
            rvSingleSelect.setLayoutManager(gridLayoutManager);
            rvSingleSelect.setNestedScrollingEnabled(false);
            singleSelectListAdapter = new SingleSelectListAdapter(R.layout.item_rv_single_select, dataBean.getOptions());
            rvSingleSelect.setAdapter(singleSelectListAdapter);
            singleSelectListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        } else if (dataBean.getType().equals(String.valueOf(2))) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            rvManySelectQuestionAnwser.setLayoutManager(linearLayoutManager);
            rvManySelectQuestionAnwser.setNestedScrollingEnabled(false);
            // Multiple-choice options reuse the single-choice answer row layout, because the row
            // shows the same content text and optional image.
            manyAnwserListAdapter = new ManyAnwserListAdapter(R.layout.item_rv_single_anwser, dataBean.getOptions());
            rvManySelectQuestionAnwser.setAdapter(manyAnwserListAdapter);
            // As in the single-choice branch, one column per option keeps all keys on one row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, dataBean.getOptions().size());
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            gridLayoutManager.setAutoMeasureEnabled(true);
            rvManySelect.setLayoutManager(gridLayoutManager);
            rvManySelect.setNestedScrollingEnabled(false);
            manySelectListAdapter = new ManySelectListAdapter(R.layout.item_rv_single_select, dataBean.getOptions());
            rvManySelect.setAdapter(manySelectListAdapter);
            manySelectListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }
    }

    /**
     * Redraws the whole screen from the current dataBean and can run any number of times. It runs
     * once at start and again after every local or rolled-back change to the collection flag.
     */
    private void initQues() {
        Log.e("92486437345", "-2-");
        // A collection flag of "1" means the question is already collected: the button gets the
        // main-colour background and the "cancel collection" text. Any other value, including "0",
        // shows the gray "collect" state.
        if (dataBean.getIsCollection().equals(String.valueOf(1))) {
            llCollection.setBackgroundResource(R.drawable.shape_bg_main19);
            tvCollection.setText("取消收藏");
        } else {
            llCollection.setBackgroundResource(R.drawable.shape_bg_gray19);
            tvCollection.setText("收藏");
        }
        // A type other than "1", "2" or "3" matches no case, so only the collection button is
        // updated.
        switch (dataBean.getType()) {
            case "1":
                tvQuestionTypeName.setText("单选题");
                llSingle.setVisibility(View.VISIBLE);
                llMany.setVisibility(View.GONE);
                llJudge.setVisibility(View.GONE);
                // Single- and multiple-choice questions show both answers as text and hide the
                // icon views; the true/false case does the reverse.
                tvCorrectAnwser.setVisibility(View.VISIBLE);
                tvMyanwser.setVisibility(View.VISIBLE);
                ivCorrectAnwser.setVisibility(View.GONE);
                ivMyanwser.setVisibility(View.GONE);
                tvSingleSelectQuestionName.setText(dataBean.getQuestion());
                if (!TextUtils.isEmpty(dataBean.getImgUrl())) {
                    ivSingle.setVisibility(View.VISIBLE);
                    GlideUtil.ImageLoad(ErrorDetailActivity.this, dataBean.getImgUrl(), ivSingle);
                } else {
                    ivSingle.setVisibility(View.GONE);
                }
                // Refreshing both adapters reruns convert, so the key colours follow the current
                // dataBean.
                singleAnwserListAdapter.notifyDataSetChanged();
                singleSelectListAdapter.notifyDataSetChanged();
                llAnwser.setVisibility(View.VISIBLE);
                // getAnswers holds the correct answer and getAnswersWrong holds the user's answer;
                // both are shown as plain text.
                tvCorrectAnwser.setText(dataBean.getAnswers());
                tvMyanwser.setText(dataBean.getAnswersWrong());
                break;
            case "2":
                Log.e("92486437345", "-3-" + GsonUtil.toJson(dataBean));
                tvQuestionTypeName.setText("多选题");
                llSingle.setVisibility(View.GONE);
                llMany.setVisibility(View.VISIBLE);
                llJudge.setVisibility(View.GONE);
                tvCorrectAnwser.setVisibility(View.VISIBLE);
                tvMyanwser.setVisibility(View.VISIBLE);
                ivCorrectAnwser.setVisibility(View.GONE);
                ivMyanwser.setVisibility(View.GONE);
                // The submit button is hidden only in the multiple-choice branch.
                tvSubmit.setVisibility(View.GONE);
                tvManySelectQuestionName.setText(dataBean.getQuestion());
                if (!TextUtils.isEmpty(dataBean.getImgUrl())) {
                    ivMany.setVisibility(View.VISIBLE);
                    GlideUtil.ImageLoad(ErrorDetailActivity.this, dataBean.getImgUrl(), ivMany);
                } else {
                    ivMany.setVisibility(View.GONE);
                }
                manyAnwserListAdapter.notifyDataSetChanged();
                manySelectListAdapter.notifyDataSetChanged();
                llAnwser.setVisibility(View.VISIBLE);
                tvCorrectAnwser.setText(dataBean.getAnswers());
                tvMyanwser.setText(dataBean.getAnswersWrong());
                break;
            case "3":
                tvQuestionTypeName.setText("判断题");
                llSingle.setVisibility(View.GONE);
                llMany.setVisibility(View.GONE);
                llJudge.setVisibility(View.VISIBLE);
                // True/false answers are shown as icons rather than text, so the text answer views
                // are hidden here.
                tvCorrectAnwser.setVisibility(View.GONE);
                tvMyanwser.setVisibility(View.GONE);
                ivCorrectAnwser.setVisibility(View.VISIBLE);
                ivMyanwser.setVisibility(View.VISIBLE);
                tvJudgeSelectQuestionName.setText(dataBean.getQuestion());
                if (!TextUtils.isEmpty(dataBean.getImgUrl())) {
                    ivJudge.setVisibility(View.VISIBLE);
                    GlideUtil.ImageLoad(ErrorDetailActivity.this, dataBean.getImgUrl(), ivJudge);
                } else {
                    ivJudge.setVisibility(View.GONE);
                }
                llAnwser.setVisibility(View.VISIBLE);
                // An answer of "1" marks "true" as correct, so the true button is highlighted and
                // the correct-answer icon is a blue tick. The user's answer is not read from
                // dataBean; on a wrong question of this type it is taken to be the opposite of the
                // correct one, hence the red cross. Any other value gives the mirrored set of
                // images.
                if (dataBean.getAnswers().equals(String.valueOf(1))) {
                    llRight.setBackgroundResource(R.drawable.shape_bg_judge_select);
                    ivRight.setImageResource(R.mipmap.right_white);
                    ivCorrectAnwser.setImageResource(R.mipmap.right_blue);
                    llError.setBackgroundResource(R.drawable.shape_bg_judge_select_false);
                    ivError.setImageResource(R.mipmap.error_white);
                    ivMyanwser.setImageResource(R.mipmap.error_red);
                } else {
                    llError.setBackgroundResource(R.drawable.shape_bg_judge_select);
                    ivError.setImageResource(R.mipmap.error_white);
                    ivCorrectAnwser.setImageResource(R.mipmap.error_blue);
                    llRight.setBackgroundResource(R.drawable.shape_bg_judge_select_false);
                    ivRight.setImageResource(R.mipmap.right_white);
                    ivMyanwser.setImageResource(R.mipmap.right_red);
                }
                break;
        }
    }

    /**
     * Draws the grid of option keys for a single-choice question. The correct key is marked as
     * right, the key the user picked is marked as an error, and the rest are left neutral.
     */
    class SingleSelectListAdapter extends BaseQuickAdapter<PracticeListBean.DataBean.OptionsBean, BaseViewHolder> {

        public SingleSelectListAdapter(int layoutResId, List<PracticeListBean.DataBean.OptionsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, PracticeListBean.DataBean.OptionsBean bean) {
            TextView tvSelect = holder.getView(R.id.tv_select);
            tvSelect.setText(bean.getAnswerKey());
            // The key is disabled so it reads as a result, not a choice; the child click
            // registered below is given an empty listener in initRvView.
            tvSelect.setEnabled(false);
            // isIsRight returns an int, and 1 marks the correct option. This test runs first, so
            // an option that is both correct and equal to getAnswersWrong is drawn as right.
            if (bean.isIsRight() == 1) {
                tvSelect.setTextColor(getResources().getColor(R.color.white));
                tvSelect.setBackgroundResource(R.mipmap.anwser_select_right);
            } else if (bean.getAnswerKey().equals(dataBean.getAnswersWrong())) {
                tvSelect.setTextColor(getResources().getColor(R.color.white));
                tvSelect.setBackgroundResource(R.mipmap.anwser_select_error);
            } else {
                tvSelect.setTextColor(getResources().getColor(R.color.text_color_4d));
                tvSelect.setBackgroundResource(R.drawable.anwser_bg_no_select);
            }
            holder.addOnClickListener(R.id.tv_select);
        }
    }

    /**
     * Shows each option's content text, with its image only when the option has an image URL; a
     * reused row with no URL hides the image view again.
     */
    class SingleAnwserListAdapter extends BaseQuickAdapter<PracticeListBean.DataBean.OptionsBean, BaseViewHolder> {

        public SingleAnwserListAdapter(int layoutResId, List<PracticeListBean.DataBean.OptionsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, PracticeListBean.DataBean.OptionsBean bean) {
            holder.setText(R.id.tv_anwser, bean.getContent());
            ImageView iv_anwser = holder.getView(R.id.iv_anwser);
            if (!TextUtils.isEmpty(bean.getImgUrl())) {
                iv_anwser.setVisibility(View.VISIBLE);
                GlideUtil.ImageLoad(ErrorDetailActivity.this, bean.getImgUrl(), iv_anwser);
            } else {
                iv_anwser.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Draws the key grid for a multiple-choice question in four states. A key that is correct and
     * chosen is drawn right, correct but not chosen is drawn missed, chosen but not correct is
     * drawn as an error, and anything else is neutral. With answersWrong "A,C" and correct options
     * A and B, A is right, B is missed, C is an error and D is neutral.
     */
    class ManySelectListAdapter extends BaseQuickAdapter<PracticeListBean.DataBean.OptionsBean, BaseViewHolder> {

        public ManySelectListAdapter(int layoutResId, List<PracticeListBean.DataBean.OptionsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, PracticeListBean.DataBean.OptionsBean bean) {
            TextView tvSelect = holder.getView(R.id.tv_select);
            tvSelect.setText(bean.getAnswerKey());
            tvSelect.setEnabled(false);
            // the user's wrong answers arrive as a comma-separated list of option keys
            String trueAnswer = dataBean.getAnswersWrong();
            List<String> trueAnswerList = new ArrayList<>();
            // Keys are split on the comma without trimming, so "A, C" yields " C", which would not
            // match key "C" in the list check. A value with no comma, or an empty one, becomes a
            // single-entry list.
            if (trueAnswer.contains(",")) {
                String[] trueAnswerArr = trueAnswer.split(",");
                for (String s : trueAnswerArr) {
                    trueAnswerList.add(s);
                }
            } else {
                trueAnswerList.add(trueAnswer);
            }
            if (bean.isIsRight() == 1) {
                // The list check requires an exact key match, so a correct option the user did not
                // choose falls through to the missed image.
                if (trueAnswerList.contains(bean.getAnswerKey())) {
                    tvSelect.setTextColor(getResources().getColor(R.color.white));
                    tvSelect.setBackgroundResource(R.mipmap.anwser_select_right);
                } else {
                    tvSelect.setTextColor(getResources().getColor(R.color.text_color_1a));
                    tvSelect.setBackgroundResource(R.mipmap.anwser_select_miss);
                }
            } else {
                // This branch tests for a substring in the raw string rather than a match in the
                // list. For single-letter keys the two tests give the same result;
                // "A,C".contains("C") is true.
                if (dataBean.getAnswersWrong().contains(bean.getAnswerKey())) {
                    tvSelect.setTextColor(getResources().getColor(R.color.white));
                    tvSelect.setBackgroundResource(R.mipmap.anwser_select_error);
                } else {
                    tvSelect.setTextColor(getResources().getColor(R.color.text_color_4d));
                    tvSelect.setBackgroundResource(R.drawable.anwser_bg_no_select);
                }
            }
            holder.addOnClickListener(R.id.tv_select);
        }
    }

    /**
     * Same row binding as SingleAnwserListAdapter, used for the multiple-choice content list.
     */
    class ManyAnwserListAdapter extends BaseQuickAdapter<PracticeListBean.DataBean.OptionsBean, BaseViewHolder> {
        public ManyAnwserListAdapter(int layoutResId, List<PracticeListBean.DataBean.OptionsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, PracticeListBean.DataBean.OptionsBean bean) {
            holder.setText(R.id.tv_anwser, bean.getContent());
            ImageView iv_anwser = holder.getView(R.id.iv_anwser);
            if (!TextUtils.isEmpty(bean.getImgUrl())) {
                iv_anwser.setVisibility(View.VISIBLE);
                GlideUtil.ImageLoad(ErrorDetailActivity.this, bean.getImgUrl(), iv_anwser);
            } else {
                iv_anwser.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts a collection change for this question. The action is "1" to add and "2" to remove, as
     * chosen in onViewClicked. The local flag has already been flipped by the caller, so the
     * callbacks only restore it.
     */
    private void setCollectionQuestion(final String action) {
        HttpHeaders httpHeaders = new HttpHeaders();
        HashMap<String, String> bodyMap = new HashMap<>();
        // The token is sent only when a user is logged in and the token is non-empty; the device
        // id and question id are always sent.
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken()))
            bodyMap.put("token", ExamApplication.getUserInfo().getToken());
        bodyMap.put("uuid", SystemUtil.getIMEI(this));
        bodyMap.put("idQuestion", dataBean.getIdQuestion());
        bodyMap.put("action", action);

        MyHttpUtils myHttpUtils = new MyHttpUtils(this);
        String url = "https://exam-app.example/app/setCollection";
        // The log line uses a copy of the body without the token, so the token is not written to
        // logcat while the real request still carries it.
        HashMap<String, String> logMap = new HashMap<>(bodyMap);
        logMap.remove("token");
        Log.e("63129453451", "-0-" + logMap.toString());
        Log.e("63129453451", "-1-" + url);
        myHttpUtils.doPost(url, httpHeaders, bodyMap, "cachePostSetQuestionDone", new MyHttpUtilsInterface() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("63129453451", "-2-" + response.body());
                // A state of "1001" counts as success and needs no further action, because the
                // screen already shows the new flag.
                MsgBean bean = GsonUtil.fromJson(response.body(), MsgBean.class);
                // The local flag was already set before the request; any state but "1001" sets
                // it back.
                if (bean.getState().equals(String.valueOf(1001))) {
                } else {
                    // The server's own message is shown to explain the refusal.
                    RxToast.info(bean.getMsg());
                    // The flag is restored from the action, not from a saved value. A failed add
                    // (action "1") restores "0", and a failed remove (action "2") restores "1".
                    dataBean.isCollection = "1".equals(action) ? "0" : "1";
                    initQues();
                }
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("63129453451", "-3-" + response.body());
                // Network failures show a toast and set the flipped collection state back.
                RxToast.info("网络错误");
                dataBean.isCollection = "1".equals(action) ? "0" : "1";
                initQues();
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onStart(Request request) {

            }
        });
    }

    /**
     * The back arrow closes the screen; the collection button toggles the collection state.
     */
    @OnClick({R.id.iv_left, R.id.ll_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_collection:
                if (dataBean.getIsCollection().equals(String.valueOf(1))) {
                    // The local flag is flipped before the request is sent and is rolled back if
                    // the server call fails.
                    dataBean.isCollection = "0";
                    // Removing sends action "2", and adding below sends action "1", matching what
                    // the rollback in setCollectionQuestion expects.
                    setCollectionQuestion("2");
                } else {
                    dataBean.isCollection = "1";
                    setCollectionQuestion("1");
                }
                // The redraw runs right after the request is started, so the button shows the new
                // state without waiting for the server.
                initQues();
                break;
        }
    }
}
