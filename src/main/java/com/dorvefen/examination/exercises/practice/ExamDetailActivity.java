/*
 * Shows an exam's introduction screen. On creation it binds views, then posts the user's token
 * (when present) and a device identifier to the exam-intro endpoint. It fills the title, score,
 * time, count, type, answer and intro views from the parsed response. A state of 1001 fills the
 * views, a state of 1005 shows the server message and closes the screen, and any other state
 * leaves the views as they are. The start button opens TestActivity and closes this screen; the
 * back button just closes it.
 */
package com.dorvefen.examination.exercises.practice;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseActivity;
import com.dorvefen.examination.bean.ExamDetailBean;
import com.dorvefen.examination.http.MyHttpUtils;
import com.dorvefen.examination.http.MyHttpUtilsInterface;
import com.dorvefen.examination.utils.GsonUtil;
import com.dorvefen.examination.utils.RxToast;
import com.dorvefen.examination.utils.SystemUtil;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import crossoverone.statuslib.StatusUtil;

import java.util.HashMap;

public class ExamDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_anwser)
    TextView tvAnwser;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_start_exam)
    TextView tvStartExam;

    @Override
    protected void initView() {
//沉浸
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusUtil.setUseStatusBarColor(ExamDetailActivity.this, getResources().getColor(R.color.app_main_color),-2);
            StatusUtil.setSystemStatus(ExamDetailActivity.this, false, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the request starts, so the TextView fields are already set
        // when the success callback writes to them.
        ButterKnife.bind(this);
        getExamDetailData();
    }

    private void getExamDetailData() {
        HttpHeaders headers = new HttpHeaders();
        HashMap<String,String> params=new HashMap<>();
        // The token is added only for a logged-in user with a non-empty token, so an anonymous
        // request sends just the uuid.
        if(ExamApplication.getUserInfo()!=null&&!TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())){
            params.put("token",ExamApplication.getUserInfo().getToken());
        }
        params.put("uuid",SystemUtil.getIMEI(this));
        MyHttpUtils myHttpUtils= new MyHttpUtils(this);
        Log.e("3644641675","-0-"+params.keySet());
        Log.e("3644641675","-1-https://exam-app.example/app/getExaminationIntro");
        // The headers object stays empty; all request data travels in the params map, and results
        // come back through the anonymous MyHttpUtilsInterface callbacks below.
        myHttpUtils.doPost("https://exam-app.example/app/getExaminationIntro",headers, params, "cacheGetExamDetail", new MyHttpUtilsInterface() {
            @Override
            public void onStart(Request request) {
            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("3644641675","-2-"+response.body());
                ExamDetailBean bean=GsonUtil.fromJson(response.body(),ExamDetailBean.class);
                // States are compared as strings, so only the exact text "1001" fills the views.
                // Score and time get a unit suffix appended, so a score of 100 shows as "100分".
                if(bean.getState().equals(String.valueOf(1001))){
                    tvTitle.setText(bean.getData().getLabel());
                    tvTotalScore.setText(bean.getData().getScore()+"分");
                    tvTime.setText(bean.getData().getTime()+"分钟");
                    tvCount.setText(bean.getData().getNumDone());
                    tvType.setText(bean.getData().getType());
                    tvAnwser.setText(bean.getData().getAnswer());
                    tvIntro.setText(bean.getData().getIntro());
                }else  if(bean.getState().equals(String.valueOf(1005))){
                    RxToast.info(""+bean.getMsg());
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("3644641675","-3-"+response.body());
                // On a network error a toast is shown but the screen stays open with its views
                // unfilled.
                RxToast.info("网络错误");
            }

            @Override
            public void onAfter() {
            }
        });
    }
    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_exam_detail;
    }

    @OnClick({R.id.iv_back, R.id.tv_start_exam})
    public void onViewClicked(View view) {
        // Both buttons end with finish(), so starting the exam replaces this screen in the back
        // stack instead of stacking on top of it.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_exam:
                //参加考试按钮
                startActivity(new Intent(ExamDetailActivity.this,TestActivity.class));
                finish();
                break;
        }
    }
}
