/*
 * Shows one collected exam question read-only, with its correct answer, and lets the user toggle
 * whether it stays collected. onCreate binds the views, parses the question from the intent's JSON
 * into dataBean, and then calls initRvView and initQues. initRvView builds the list adapters for
 * single- or multiple-choice questions, and initQues fills the views for the question type.
 * initQues refreshes those adapters, so the two calls must run in that order. Tapping the
 * collection button flips dataBean's flag at once, redraws, and posts the change. The request
 * callbacks flip the flag back and redraw when the server rejects the change or the request fails.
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

import butterknife.ButterKnife;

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

import java.util.HashMap;
import java.util.List;

/**
 * 收藏详情
 */

public class CollectionDetailActivity extends BaseActivity {


    /**
     * These view fields are package-private so that CollectionDetailActivity_ViewBinding can
     * assign them during ButterKnife.bind and null them in unbind. They are null until binding has
     * run.
     */
    ImageView ivLeft;
    TextView tvTitle;
    TextView tvRight;
    TextView tvQuestionTypeName;
    TextView tvSingleSelectQuestionName;
    ImageView ivSingle;
    RecyclerView rvSingleSelectQuestionAnwser;
    RecyclerView rvSingleSelect;
    LinearLayout llSingle;
    TextView tvManySelectQuestionName;
    ImageView ivMany;
    RecyclerView rvManySelectQuestionAnwser;
    RecyclerView rvManySelect;
    TextView tvSubmit;
    LinearLayout llMany;
    TextView tvJudgeSelectQuestionName;
    ImageView ivJudge;
    ImageView ivRight;
    LinearLayout llRight;
    ImageView ivError;
    LinearLayout llError;
    LinearLayout llJudge;
    TextView tvCorrectAnwser;
    ImageView ivCorrectAnwser;
    TextView tvMyanwser;
    ImageView ivMyanwser;
    TextView tvAnalysis;
    LinearLayout llAnwser;
    NestedScrollView scrollView;
    LinearLayout llForeQuestion;
    LinearLayout llNextQuestion;
    TextView tvCollection;
    LinearLayout llCollection;
    /**
     * The question shown on this screen, parsed once in onCreate. The collection toggle and its
     * revert change its isCollection flag in place, and initQues reads that flag to draw the
     * button.
     */
    private PracticeListBean.DataBean dataBean;
    /**
     * Only type "1" questions get this pair, built in initRvView. For other types they stay null,
     * and initQues touches them only in the "1" case.
     */
    private SingleAnwserListAdapter singleAnwserListAdapter;
    private SingleSelectListAdapter singleSelectListAdapter;
    /**
     * Only type "2" questions get this pair, and initQues touches them only in the "2" case.
     */
    private ManyAnwserListAdapter manyAnwserListAdapter;
    private ManySelectListAdapter manySelectListAdapter;

    /**
     * Layout resource id handed to BaseActivity through this override.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_collection_detail;
    }

    /**
     * This hook and initData are left empty. All setup for this screen runs in onCreate after
     * super.onCreate returns.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any view field is used below, because every view field is
        // null until then.
        ButterKnife.bind(this);
        // The status bar tint calls run only on Lollipop (API 21) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.main_color_white_f5), -2);
            StatusUtil.setSystemStatus(this, false, true);
        }
        // Everything after this relies on dataBean being parsed from the "question_data" extra,
        // since initRvView and initQues read its type straight away.
        Intent intent = getIntent();
        if (intent != null) {
            dataBean =GsonUtil.fromJson(intent.getStringExtra("question_data"),PracticeListBean.DataBean.class);
        }
        tvTitle.setText("收藏");
        // initRvView must run first, because initQues calls notifyDataSetChanged on the adapters
        // that initRvView creates.
        initRvView();
        initQues();
    }

    /**
     * 初始化 题目选项
     * 试题类型 1 单选 2 多选 3 判断
     */
    private void initRvView() {

        // Type "1" fills the single-choice lists and type "2" the multiple-choice ones. Type "3",
        // or any other value, builds no adapters; initQues never uses adapters for those types.
        if (dataBean.getType().equals(String.valueOf(1))) {
            LinearLayoutManager anwserLayoutManager = new LinearLayoutManager(this);

            anwserLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // 设置让它具有智能测量的功能
            anwserLayoutManager.setSmoothScrollbarEnabled(true);
            anwserLayoutManager.setAutoMeasureEnabled(true);
            rvSingleSelectQuestionAnwser.setLayoutManager(anwserLayoutManager);
            rvSingleSelectQuestionAnwser.setNestedScrollingEnabled(false);
            // Both adapters in this branch are given the same options list. One renders each
            // option's text and image, the other its answer key.
            singleAnwserListAdapter = new SingleAnwserListAdapter(R.layout.item_rv_single_anwser, dataBean.getOptions());
            rvSingleSelectQuestionAnwser.setAdapter(singleAnwserListAdapter);


            // The span count equals the option count, so all answer keys sit on one row; four
            // options give four columns. An empty options list would give a span count of zero,
            // which GridLayoutManager rejects with an exception.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, dataBean.getOptions().size());
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // 设置让它具有智能测量的功能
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
            LinearLayoutManager anwserLayoutManager = new LinearLayoutManager(this);

            anwserLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // 设置让它具有智能测量的功能
            anwserLayoutManager.setSmoothScrollbarEnabled(true);
            anwserLayoutManager.setAutoMeasureEnabled(true);
            rvManySelectQuestionAnwser.setLayoutManager(anwserLayoutManager);
            rvManySelectQuestionAnwser.setNestedScrollingEnabled(false);
            // The multiple-choice text list reuses the single-choice item layout, so both lists
            // render the same way.
            manyAnwserListAdapter = new ManyAnwserListAdapter(R.layout.item_rv_single_anwser, dataBean.getOptions());
            rvManySelectQuestionAnwser.setAdapter(manyAnwserListAdapter);


            // Same one-row grid as the single-choice case: the span count is the option count.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, dataBean.getOptions().size());
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // 设置让它具有智能测量的功能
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
     * 初始化题目
     */
    private void initQues() {
        Log.e("92486437345", "-2-");
        // The button's look follows isCollection. "1" gets the highlighted background with a
        // cancel label, and any other value gets the gray one with a collect label. This runs
        // again after every toggle and every revert, so the button always matches the flag.
        if (dataBean.getIsCollection().equals(String.valueOf(1))) {
            llCollection.setBackgroundResource(R.drawable.shape_bg_main19);
            tvCollection.setText("取消收藏");
        } else {
            llCollection.setBackgroundResource(R.drawable.shape_bg_gray19);
            tvCollection.setText("收藏");
        }

        // 试题类型 1 单选 2 多选 3 判断
        switch (dataBean.getType()) {
            case "1":// 单选
                tvQuestionTypeName.setText("单选题");
                llSingle.setVisibility(View.VISIBLE);
                llMany.setVisibility(View.GONE);
                llJudge.setVisibility(View.GONE);
                tvCorrectAnwser.setVisibility(View.VISIBLE);
                tvMyanwser.setVisibility(View.GONE);
                ivCorrectAnwser.setVisibility(View.GONE);
                ivMyanwser.setVisibility(View.GONE);
                tvSingleSelectQuestionName.setText(dataBean.getQuestion());
                // An empty or null image URL hides the question image instead of trying to load
                // it.
                if (!TextUtils.isEmpty(dataBean.getImgUrl())) {
                    ivSingle.setVisibility(View.VISIBLE);
                    GlideUtil.ImageLoad(this, dataBean.getImgUrl(), ivSingle);
                } else {
                    ivSingle.setVisibility(View.GONE);
                }
                // Refreshing re-runs convert over the options list handed to the adapters in
                // initRvView.
                singleAnwserListAdapter.notifyDataSetChanged();

                singleSelectListAdapter.notifyDataSetChanged();
                llAnwser.setVisibility(View.VISIBLE);
                tvCorrectAnwser.setText(dataBean.getAnswers());
                break;
            case "2": // 多选
                Log.e("92486437345", "-3-"+  GsonUtil.toJson(dataBean));
                tvQuestionTypeName.setText("多选题");
                llSingle.setVisibility(View.GONE);
                llMany.setVisibility(View.VISIBLE);
                llJudge.setVisibility(View.GONE);
                tvCorrectAnwser.setVisibility(View.VISIBLE);
                tvMyanwser.setVisibility(View.GONE);
                ivCorrectAnwser.setVisibility(View.GONE);
                ivMyanwser.setVisibility(View.GONE);
                // The submit button is hidden, and the option keys are disabled in the adapters,
                // so nothing can be answered on this screen.
                tvSubmit.setVisibility(View.GONE);
                tvManySelectQuestionName.setText(dataBean.getQuestion());
                if (!TextUtils.isEmpty(dataBean.getImgUrl())) {
                    ivMany.setVisibility(View.VISIBLE);
                    GlideUtil.ImageLoad(this, dataBean.getImgUrl(), ivMany);
                } else {
                    ivMany.setVisibility(View.GONE);
                }

                manyAnwserListAdapter.notifyDataSetChanged();

                manySelectListAdapter.notifyDataSetChanged();
                llAnwser.setVisibility(View.VISIBLE);


                tvCorrectAnwser.setText(dataBean.getAnswers());
                break;
            case "3": // 判断
                tvQuestionTypeName.setText("判断题");
                llSingle.setVisibility(View.GONE);
                llMany.setVisibility(View.GONE);
                llJudge.setVisibility(View.VISIBLE);
                tvCorrectAnwser.setVisibility(View.GONE);
                tvMyanwser.setVisibility(View.GONE);
                ivCorrectAnwser.setVisibility(View.VISIBLE);
                ivMyanwser.setVisibility(View.GONE);
                tvJudgeSelectQuestionName.setText(dataBean.getQuestion());
                if (!TextUtils.isEmpty(dataBean.getImgUrl())) {
                    ivJudge.setVisibility(View.VISIBLE);
                    GlideUtil.ImageLoad(this, dataBean.getImgUrl(), ivJudge);
                } else {
                    ivJudge.setVisibility(View.GONE);

                }
                // The answers value picks which judge box is highlighted. "1" highlights llRight;
                // any other value highlights llError. The chosen box gets the selected background
                // and a white icon, and the correct-answer icon shows the blue variant. For
                // example, answers "0" highlights llError and shows error_blue.
                llAnwser.setVisibility(View.VISIBLE);
                // 0错误 1正确
                if (dataBean.getAnswers().equals(String.valueOf(1))) {
                    llRight.setBackgroundResource(R.drawable.shape_bg_judge_select);
                    ivRight.setImageResource(R.mipmap.right_white);
                    ivCorrectAnwser.setImageResource(R.mipmap.right_blue);

                } else {
                    llError.setBackgroundResource(R.drawable.shape_bg_judge_select);
                    ivError.setImageResource(R.mipmap.error_white);
                    ivCorrectAnwser.setImageResource(R.mipmap.error_blue);
                }
                break;
        }

    }

    /**
     * The binding class wires this handler to the back arrow and the collection button. It tells
     * them apart by view id, and other ids fall through with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // The toggle is optimistic: the flag flips and initQues redraws before the request
            // completes. A collected question ("1") becomes "0" and sends action "2"; any other
            // value becomes "1" and sends action "1". The request callbacks undo the flip if the
            // change does not go through.
            case R.id.ll_collection:
                // 是否已经 收藏 1是 0否
                if (dataBean.getIsCollection().equals(String.valueOf(1))) {
                    dataBean.isCollection = "0";
                    setCollectionQuestion("2");
                } else {
                    dataBean.isCollection = "1";
                    setCollectionQuestion("1");
                }
                initQues();
                break;
        }
    }


    /**
     * 设置收藏 1 收藏
     *
     * 2取消 收藏
     *
     * @param action
     */
    private void setCollectionQuestion(final String action) {
        // The headers are sent empty. The parameters carry the optional token, the
        // SystemUtil.getIMEI value, the question id and the action.
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, String> params = new HashMap<>();
        // The token is added only when user info exists and its token is non-empty, so a request
        // without a logged-in user omits it.
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
            params.put( "token", ExamApplication.getUserInfo().getToken() );
        }
        params.put( "uuid", SystemUtil.getIMEI(this));
        params.put( "idQuestion", dataBean.getIdQuestion() );
        params.put( "action", action );

        MyHttpUtils myHttpUtils = new MyHttpUtils(this);
        Log.e("63129453451", "-0-" + params.keySet());
        Log.e("63129453451", "-1-https://exam-app.example/app/setCollection");
        myHttpUtils.doPost("https://exam-app.example/app/setCollection", headers, params, "cachePostSetQuestionDone", new MyHttpUtilsInterface() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("63129453451", "-2-" + response.body());
                MsgBean msgBean = GsonUtil.fromJson(response.body(), MsgBean.class);
                // State "1001" keeps the flipped flag. Any other state shows the server's message
                // and restores the old flag, which it derives from action: action "1" restores
                // "0", and action "2" restores "1". initQues then redraws the button.
                if (msgBean.getState().equals(String.valueOf(1001))) {

                } else {
                    RxToast.info(msgBean.getMsg());
                    dataBean.isCollection = "1".equals(action) ? "0" : "1";
                    initQues();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onError(Response<String> response) {
                // A failed request restores the flag the same way as a rejected one, after showing
                // a network-error toast.
                Log.e("63129453451", "-3-" + response.body());
                RxToast.info("网络错误");
                dataBean.isCollection = "1".equals(action) ? "0" : "1";
                initQues();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 单选选项
     */
    class SingleAnwserListAdapter extends BaseQuickAdapter<PracticeListBean.DataBean.OptionsBean, BaseViewHolder> {
        public SingleAnwserListAdapter(int layoutResId, List<PracticeListBean.DataBean.OptionsBean> data) {
            super(layoutResId, data);
        }

        /**
         * Shows the option text, and loads the option's image only when it has a URL. Otherwise
         * the image view is set to GONE, so a reused row does not keep a previous picture visible.
         */
        @Override
        protected void convert(BaseViewHolder helper, PracticeListBean.DataBean.OptionsBean item) {
            helper.setText(R.id.tv_anwser, item.getContent());
            ImageView imageView = helper.getView(R.id.iv_anwser);
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                imageView.setVisibility(View.VISIBLE);
                GlideUtil.ImageLoad(CollectionDetailActivity.this, item.getImgUrl(), imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 单选 选项key
     */
    class SingleSelectListAdapter extends BaseQuickAdapter<PracticeListBean.DataBean.OptionsBean, BaseViewHolder> {
        public SingleSelectListAdapter(int layoutResId, List<PracticeListBean.DataBean.OptionsBean> data) {
            super(layoutResId, data);
        }

        /**
         * The key cell is disabled so it is display-only. Options whose isIsRight is 1 get white
         * text and the right-answer background; this method sets no styling for the others.
         */
        @Override
        protected void convert(BaseViewHolder helper, PracticeListBean.DataBean.OptionsBean item) {
            TextView textView = helper.getView(R.id.tv_select);
            textView.setText(item.getAnswerKey());
            textView.setEnabled(false);
            if(item.isIsRight() == 1){
                textView.setTextColor(CollectionDetailActivity.this.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.mipmap.anwser_select_right);
            }

            helper.addOnClickListener(R.id.tv_select);
        }
    }



    /**
     * 多选选项
     */
    class ManyAnwserListAdapter extends BaseQuickAdapter<PracticeListBean.DataBean.OptionsBean, BaseViewHolder> {
        public ManyAnwserListAdapter(int layoutResId, List<PracticeListBean.DataBean.OptionsBean> data) {
            super(layoutResId, data);
        }

        /**
         * Same rendering as SingleAnwserListAdapter, applied to the multiple-choice text list.
         */
        @Override
        protected void convert(BaseViewHolder helper, PracticeListBean.DataBean.OptionsBean item) {
            helper.setText(R.id.tv_anwser, item.getContent());
            ImageView imageView = helper.getView(R.id.iv_anwser);
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                imageView.setVisibility(View.VISIBLE);
                GlideUtil.ImageLoad(CollectionDetailActivity.this, item.getImgUrl(), imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 多选 选项key
     */
    class ManySelectListAdapter extends BaseQuickAdapter<PracticeListBean.DataBean.OptionsBean, BaseViewHolder> {
        public ManySelectListAdapter(int layoutResId, List<PracticeListBean.DataBean.OptionsBean> data) {
            super(layoutResId, data);
        }

        /**
         * Same key rendering as SingleSelectListAdapter: disabled cells, with correct options
         * highlighted.
         */
        @Override
        protected void convert(BaseViewHolder helper, PracticeListBean.DataBean.OptionsBean item) {
            TextView textView = helper.getView(R.id.tv_select);
            textView.setText(item.getAnswerKey());
            textView.setEnabled(false);
            if(item.isIsRight() == 1){
                textView.setTextColor(CollectionDetailActivity.this.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.mipmap.anwser_select_right);
            }
            helper.addOnClickListener(R.id.tv_select);
        }
    }
}
