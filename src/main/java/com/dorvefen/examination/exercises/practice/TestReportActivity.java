/*
 * Shows a finished test's report: the user's score, the total, and counts of right, wrong and
 * unanswered questions. The numbers come straight from intent extras when enter_type is "1", and
 * otherwise from a server request keyed by exam_id; both paths also fill examListBean with the
 * exam's questions. Click handling reads that shared field either to build a wrong-questions list
 * or to send the full question list, serialized as JSON, to QuestionResultActivity, or else it
 * restarts with ExamDetailActivity. Until examListBean is set, the two review buttons do nothing.
 */
package com.dorvefen.examination.exercises.practice;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseActivity;
import com.dorvefen.examination.bean.ExamListBean;
import com.dorvefen.examination.bean.ExamReportBean;
import com.dorvefen.examination.http.MyHttpUtils;
import com.dorvefen.examination.http.MyHttpUtilsInterface;
import com.dorvefen.examination.utils.GsonUtil;
import com.dorvefen.examination.utils.RxToast;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class TestReportActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    ImageView ivLeft;
    TextView tvTitle;
    TextView tvRight;
    TextView tvMyScore;
    TextView tvTotalScore;
    TextView tvCorrectNumber;
    TextView tvErrorNumber;
    TextView tvNodoNumber;
    LinearLayout llSeeError;
    LinearLayout llRepractice;
    TextView tvLookAnwser;
    TextView tvContinueNext;
    /**
     * Questions of the reported exam with the user's answers; null until the extras are parsed or
     * the request succeeds.
     */
    private ExamListBean examListBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_test_report;
    }

    @Override
    protected void initView() {
        // Status bar colour and icon style are set only on Lollipop and later; older devices keep
        // the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.main_color_white_f5), -2);
            StatusUtil.setSystemStatus(this, false, true);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view field below is touched, since binding is what assigns them.
        ButterKnife.bind(this);
        tvTitle.setText("测试报告");
        Intent intent = getIntent();
        if (intent != null) {
            // Only the exact string "1" selects the extras path; any other enter_type value goes
            // to the network request.
            if (intent.getStringExtra("enter_type").equals(String.valueOf(1))) {
                String my_score = intent.getStringExtra("my_score");
                String total_score = intent.getStringExtra("total_score");
                String right_count = intent.getStringExtra("right_count");
                String error_count = intent.getStringExtra("error_count");
                String undo_count = intent.getStringExtra("undo_count");
                String examData = intent.getStringExtra("exam_data");
                // exam_data carries the question list as JSON, the same shape the request path
                // reads from jsonData.
                examListBean = GsonUtil.fromJson(examData, ExamListBean.class);
                // An empty or absent extra leaves its text view as the layout set it, instead of
                // showing an empty count.
                if (!TextUtils.isEmpty(my_score)) {
                    tvMyScore.setText(my_score);
                }
                if (!TextUtils.isEmpty(total_score)) {
                    tvTotalScore.setText("总分：" + total_score + "分");
                }
                if (!TextUtils.isEmpty(right_count)) {
                    tvCorrectNumber.setText("做对(" + right_count + ")");
                }
                if (!TextUtils.isEmpty(error_count)) {
                    tvErrorNumber.setText("做错(" + error_count + ")");
                }
                if (!TextUtils.isEmpty(undo_count)) {
                    tvNodoNumber.setText("未做(" + undo_count + ")");
                }
            } else {
                String exam_id = intent.getStringExtra("exam_id");
                getTestReport(exam_id);
            }
        }
    }

    /**
     * Posts the exam id, plus the login token when a stored user has a non-empty token, and fills
     * the report from the reply. The reply arrives through the callback, so the views keep their
     * initial content until then.
     */
    private void getTestReport(String exam_id) {
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, String> data = new HashMap<>();
        if (ExamApplication.getUserInfo() != null) {
            if (!TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
                data.put("token", ExamApplication.getUserInfo().getToken());
            }
        }
        data.put("idExamination", exam_id);
        MyHttpUtils utils = new MyHttpUtils(this);
        Log.e("532463782", "-0-idExamination=" + exam_id);
        Log.e("532463782", "-1-https://exam-api.example/app/getExaminationResult");
        utils.doPost("https://exam-api.example/app/getExaminationResult", headers, data, "cacheGetExamReport", new MyHttpUtilsInterface() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("532463782", "-2-" + response.body());
                ExamReportBean examReportBean = GsonUtil.fromJson(response.body(), ExamReportBean.class);
                // The report is applied only when the body parses, has data and its state is
                // "1001". Any other reply is dropped without a message, unlike a transport error.
                if (examReportBean != null && examReportBean.getData() != null && examReportBean.getState().equals(String.valueOf(1001))) {
                    ExamReportBean.DataBean data = examReportBean.getData();
                    tvMyScore.setText(data.getScore());
                    // On this path the total is fixed text rather than taken from the reply.
                    tvTotalScore.setText("总分：100分");
                    tvCorrectNumber.setText("做对(" + data.getNumCorrect() + ")");
                    tvErrorNumber.setText("做错(" + data.getNumWrong() + ")");
                    tvNodoNumber.setText("未做(" + data.getNumRemain() + ")");
                    // jsonData is a JSON string nested inside the JSON reply, so it is parsed a
                    // second time to get the questions.
                    examListBean = GsonUtil.fromJson(data.getJsonData(), ExamListBean.class);
                }
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("532463782", "-3-" + response.body());
                // A failed request only shows a toast; the report views keep whatever they showed.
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
     * Bound to five views by the view binding; the view's id decides the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_see_error:
                // There is nothing to review until examListBean is loaded, so the click is
                // ignored.
                if (examListBean == null) {
                    break;
                }
                List<ExamListBean.DataBean.QuestionsBean> allQuestions = examListBean.getData().getQuestions();
                List<ExamListBean.DataBean.QuestionsBean> wrongList = new ArrayList<>();
                // A question counts as wrong only if it was answered and its answer differs;
                // unanswered questions and unknown types never enter the list. Single choice ("1")
                // and judgement ("3") compare the answer strings exactly, so "A" against "a"
                // counts as wrong. Multiple choice ("2") ignores order: "A,C" against "C,A" splits
                // into [A, C] and [C, A], both sort to [A, C], and the answer counts as right,
                // while "A,C" against "A" counts as wrong.
                for (ExamListBean.DataBean.QuestionsBean questionsBean : allQuestions) {
                    String type = questionsBean.getType();
                    switch (type) {
                        //单选
                        case "1":
                            //已答
                            if (questionsBean.getIsComplete()) {
                                if (!questionsBean.getMyAnswers().equals(questionsBean.getAnswers())) {//答案不相等
                                    wrongList.add(questionsBean);
                                }

                            }
                            break;
                        //多选
                        case "2":
                            if (questionsBean.getIsComplete()) {
                                List<String> spAnwsers = new ArrayList<>();
                                List<String> spMyanwsers = new ArrayList<>();
                                String answers = questionsBean.getAnswers();
                                String myAnswers = questionsBean.getMyAnswers();
                                String[] answerKeys = answers.split(",");
                                String[] myAnswerKeys = myAnswers.split(",");
                                for (String s : answerKeys) {
                                    spAnwsers.add(s);
                                }
                                for (String s : myAnswerKeys) {
                                    spMyanwsers.add(s);
                                }
                                boolean isRight = hasSameItems(spAnwsers, spMyanwsers);
                                if (!isRight) {
                                    wrongList.add(questionsBean);
                                }
                            }
                            break;
                        //判断
                        case "3":
                            if (questionsBean.getIsComplete()) {
                                if (!questionsBean.getMyAnswers().equals(questionsBean.getAnswers())) {//答案不相等
                                    wrongList.add(questionsBean);
                                }

                            }
                            break;
                        default:
                            break;
                    }
                }
                // The list goes over as a JSON string extra; an empty list still opens the screen.
                Intent wrongIntent = new Intent(TestReportActivity.this, QuestionResultActivity.class);
                wrongIntent.putExtra("question_result_data", GsonUtil.toJson(wrongList));
                wrongIntent.putExtra("title_name", "查看错题");
                startActivity(wrongIntent);
                break;
            case R.id.ll_repractice:
                // Re-practice and continue do the same thing: both open ExamDetailActivity and
                // close this report.
                startActivity(new Intent(TestReportActivity.this, ExamDetailActivity.class));
                finish();
                break;
            case R.id.tv_look_anwser:
                if (examListBean == null) {
                    break;
                }
                List<ExamListBean.DataBean.QuestionsBean> questions = examListBean.getData().getQuestions();
                Intent intent = new Intent(TestReportActivity.this, QuestionResultActivity.class);
                intent.putExtra("question_result_data", GsonUtil.toJson(questions));
                intent.putExtra("title_name", "查看答案");
                startActivity(intent);
                break;
            case R.id.tv_continue_next:
                startActivity(new Intent(TestReportActivity.this, ExamDetailActivity.class));
                finish();
                break;
        }
    }

    /**
     * Compares two lists as bags. Both are sorted in place by hash code, which puts equal strings
     * together, and then their printed forms are compared. Example: ["B", "A"] and ["A", "B"] sort
     * by 66 and 65 to ["A", "B"], and both print as "[A, B]". Duplicates count, so ["A", "A"] and
     * ["A"] differ. The callers' lists are left reordered.
     */
    private static boolean hasSameItems(List<String> list1, List<String> list2) {
        list1.sort(Comparator.comparing(String::hashCode));
        list2.sort(Comparator.comparing(String::hashCode));
        return list1.toString().equals(list2.toString());
    }
}
