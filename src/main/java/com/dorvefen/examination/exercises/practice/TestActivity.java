/*
 * Runs a mock exam. It loads one paper from the server, pages through its questions, offers an
 * answer-sheet dialog for jumping to a question, and submits on demand. examListBean holds the
 * loaded paper and questionList holds its questions. submitExam scores that list with countResult
 * and posts the counts together with the whole paper as JSON. It then opens the report screen with
 * the same numbers and closes itself without waiting for the server reply.
 */
package com.dorvefen.examination.exercises.practice;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.R;
import com.dorvefen.examination.bean.ExamListBean;
import com.dorvefen.examination.bean.MsgBean;
import com.dorvefen.examination.http.MyHttpUtils;
import com.dorvefen.examination.http.MyHttpUtilsInterface;
import com.dorvefen.examination.utils.GsonUtil;
import com.dorvefen.examination.utils.RxToast;
import com.dorvefen.examination.utils.SystemUtil;
import com.dorvefen.examination.widget.LogoutDialog;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 模拟考试：答题、答题卡、交卷
 */
public class TestActivity extends QuestionPagerActivity<ExamListBean.DataBean.QuestionsBean> {

    /**
     * Null until a load succeeds; submitExam and getExamId both depend on it.
     */
    private ExamListBean examListBean;

    @Override
    protected String initTitle() {
        return "模拟考试";
    }

    @Override
    protected void initView() {
        super.initView();
        // The title bar's right-hand text becomes the submit button for this screen only.
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("交卷");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitExam();
            }
        });
    }

    @Override
    protected void initData() {
        getExamData();
    }

    private void getExamData() {
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> params = new HashMap<>();
        // Unlike practice, no mid is sent: the request carries the token only when a saved user
        // has one, plus the device value and category id.
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
            params.put("token", ExamApplication.getUserInfo().getToken());
        }
        params.put("uuid", SystemUtil.getIMEI(this));
        params.put("idJobCategory", ExamApplication.getNowKindId());
        MyHttpUtils myHttpUtils = new MyHttpUtils(this);
        myHttpUtils.doPost("https://exam-api.example/app/getExamination", headers, params, "cachePostGetExamination", new MyHttpUtilsInterface() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onSuccess(Response<String> response) {
                ExamListBean bean = GsonUtil.fromJson(response.body(), ExamListBean.class);
                // On the "1001" state the whole response is kept for submission, and its question
                // list becomes the pager data. The adapter is sized to that list, so the pager and
                // the next/previous bounds agree.
                if (bean.getState().equals(String.valueOf(1001))) {
                    examListBean = bean;
                    questionList = bean.getData().getQuestions();
                    viewPager.setAdapter(new TestPaperNoAnswerFragmentDetailAdapter(getSupportFragmentManager(), questionList.size()));
                } else {
                    RxToast.info(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                RxToast.info("网络错误");
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Precondition: a paper has loaded, because examListBean is used without a null check.
     */
    public String getExamId() {
        return examListBean.getData().getIdExamination();
    }

    /**
     * 答题卡：点题号跳到该题，交卷
     */
    public void goQuestionByPosition() {
        // The sheet is rebuilt each time it opens, so every number's done or undone color reflects
        // the answers at that moment.
        final Dialog dialog = new LogoutDialog(this, R.style.OwnDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_answer_sheet, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_answer_sheet);
        // Five numbers per row; 12 questions give three rows of 5, 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        AnswerSheetAdapter adapter = new AnswerSheetAdapter(R.layout.item_rv_answer_sheet, questionList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the tapped cell's index in the adapter. It matches the pager index
                // because the adapter lists questionList in order.
                viewPager.setCurrentItem(position);
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.tv_submit_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first so it does not outlive the activity that
                // submitExam finishes.
                dialog.dismiss();
                submitExam();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Anchors the sheet to the bottom edge at full width and content height, using the
        // main_menu_animStyle animations.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * 统计做对、做错、未做与得分
     *
     * @return {做对, 做错, 未做, 得分}
     */
    static int[] countResult(List<ExamListBean.DataBean.QuestionsBean> questions) {
        int right = 0;
        int wrong = 0;
        int undo = 0;
        for (ExamListBean.DataBean.QuestionsBean question : questions) {
            // An unanswered question counts as undone whatever its answer strings hold. Answered
            // ones are compared as sets of comma-separated parts, so order and repeats don't
            // matter: "A,C" matches "C,A", while "A" against "A,C" counts as wrong.
            if (!question.getIsComplete()) {
                undo++;
            } else if (new HashSet<>(Arrays.asList(question.getMyAnswers().split(",")))
                    .equals(new HashSet<>(Arrays.asList(question.getAnswers().split(","))))) {
                right++;
            } else {
                wrong++;
            }
        }
        // The score is the share of right answers out of 100, rounded down by integer division: 7
        // right of 9 gives 700 / 9 = 77. Undone questions lower the score just as wrong ones do.
        // An empty list scores 0 instead of dividing by zero.
        int score = questions.isEmpty() ? 0 : right * 100 / questions.size();
        return new int[]{right, wrong, undo, score};
    }

    private void submitExam() {
        // Before a paper loads there is nothing to score or send, so the submit action is ignored.
        if (examListBean == null) {
            return;
        }
        int[] result = countResult(questionList);
        // Serialized once and reused for both the upload and the report screen, so both see the
        // same answers.
        String jsonData = GsonUtil.toJson(examListBean);

        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> params = new HashMap<>();
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
            params.put("token", ExamApplication.getUserInfo().getToken());
        }
        params.put("uuid", SystemUtil.getIMEI(this));
        // The values follow the order of countResult's array: index 3 is the score, 0 right, 1
        // wrong and 2 undone, each sent as a string.
        params.put("idExamination", getExamId());
        params.put("score", String.valueOf(result[3]));
        params.put("numCorrect", String.valueOf(result[0]));
        params.put("numWrong", String.valueOf(result[1]));
        params.put("numRemain", String.valueOf(result[2]));
        params.put("jsonData", jsonData);
        MyHttpUtils myHttpUtils = new MyHttpUtils(this);
        myHttpUtils.doPost("https://exam-api.example/app/setExaminationResult", headers, params, "cachePostSetExaminationResult", new MyHttpUtilsInterface() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onSuccess(Response<String> response) {
                MsgBean msgBean = GsonUtil.fromJson(response.body(), MsgBean.class);
                // Only a state other than "1001" shows the server's message; a successful upload
                // stays silent.
                if (!msgBean.getState().equals(String.valueOf(1001))) {
                    RxToast.info(msgBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                RxToast.info("网络错误");
            }

            @Override
            public void onAfter() {
            }
        });

        // The report opens right after the request is started, not after its reply. total_score is
        // fixed at "100" to match the percentage score.
        Intent intent = new Intent(this, TestReportActivity.class);
        intent.putExtra("enter_type", "1");
        intent.putExtra("my_score", String.valueOf(result[3]));
        intent.putExtra("total_score", "100");
        intent.putExtra("right_count", String.valueOf(result[0]));
        intent.putExtra("error_count", String.valueOf(result[1]));
        intent.putExtra("undo_count", String.valueOf(result[2]));
        intent.putExtra("exam_data", jsonData);
        startActivity(intent);
        // Closing the exam keeps the back button from returning to a submitted paper.
        finish();
    }

    /**
     * An inner class rather than a static one, so it can read the activity's questionList and
     * resources.
     */
    class AnswerSheetAdapter extends BaseQuickAdapter<ExamListBean.DataBean.QuestionsBean, BaseViewHolder> {

        public AnswerSheetAdapter(int layoutResId, List<ExamListBean.DataBean.QuestionsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamListBean.DataBean.QuestionsBean item) {
            TextView tvNumber = helper.getView(R.id.tv_number);
            // The number shown is the item's index in questionList plus one, so the first question
            // shows 1.
            tvNumber.setText(String.valueOf(questionList.indexOf(item) + 1));
            if (item.getIsComplete()) {
                tvNumber.setTextColor(getResources().getColor(R.color.white));
                tvNumber.setBackgroundResource(R.drawable.shape_answer_sheet_done);
            } else {
                tvNumber.setTextColor(getResources().getColor(R.color.text_color_4d));
                tvNumber.setBackgroundResource(R.drawable.shape_answer_sheet_undo);
            }
            // Registers the number view for child clicks, which the listener set in
            // goQuestionByPosition handles.
            helper.addOnClickListener(R.id.tv_number);
        }
    }
}
