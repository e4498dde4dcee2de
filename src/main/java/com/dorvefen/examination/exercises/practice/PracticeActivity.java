package com.dorvefen.examination.exercises.practice;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseActivity;
import com.dorvefen.examination.bean.PracticeListBean;
import com.dorvefen.examination.http.MyHttpUtils;
import com.dorvefen.examination.http.MyHttpUtilsInterface;
import com.dorvefen.examination.utils.GsonUtil;
import com.dorvefen.examination.utils.RxToast;
import com.dorvefen.examination.utils.SystemUtil;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 练习：当前分类的题目，每页一题
 */
public class PracticeActivity extends BaseActivity {

    private ViewPager viewPager;
    private List<PracticeListBean.DataBean> questionList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_practice;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("练习");
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        getQuestionData();
    }

    private void getQuestionData() {
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> params = new HashMap<>();
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
            params.put("token", ExamApplication.getUserInfo().getToken());
            params.put("mid", ExamApplication.getUserInfo().getUid());
        }
        params.put("uuid", SystemUtil.getIMEI(this));
        params.put("idJobCategory", ExamApplication.getNowKindId());
        params.put("type", "0");
        MyHttpUtils myHttpUtils = new MyHttpUtils(this);
        myHttpUtils.doPost("http://exam-api.example/app/getQuestion", headers, params, "cachePostGetQuestion", new MyHttpUtilsInterface() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onSuccess(Response<String> response) {
                PracticeListBean bean = GsonUtil.fromJson(response.body(), PracticeListBean.class);
                if (bean.getState().equals(String.valueOf(1001))) {
                    questionList = bean.getData();
                    viewPager.setAdapter(new PracticePaperNoAnswerFragmentDetailAdapter(getSupportFragmentManager(), questionList.size()));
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

    public List<PracticeListBean.DataBean> getQuestionList() {
        return questionList;
    }

    public void goNextQuestion() {
        int current = viewPager.getCurrentItem();
        if (current < questionList.size() - 1) {
            viewPager.setCurrentItem(current + 1);
        } else {
            RxToast.info("已经是最后一题");
        }
    }

    public void goForeQuestion() {
        int current = viewPager.getCurrentItem();
        if (current > 0) {
            viewPager.setCurrentItem(current - 1);
        } else {
            RxToast.info("已经是第一题");
        }
    }
}
