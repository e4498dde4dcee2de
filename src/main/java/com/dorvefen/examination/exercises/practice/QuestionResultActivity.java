package com.dorvefen.examination.exercises.practice;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseActivity;
import com.dorvefen.examination.bean.ExamListBean;
import com.dorvefen.examination.utils.RxToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看错题 / 查看答案：考试题目与我的答案，每页一题
 */
public class QuestionResultActivity extends BaseActivity {

    private ViewPager viewPager;
    private List<ExamListBean.DataBean.QuestionsBean> questionList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_question_result;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title_name"));
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        List<ExamListBean.DataBean.QuestionsBean> list = new Gson().fromJson(getIntent().getStringExtra("question_result_data"),
                new TypeToken<List<ExamListBean.DataBean.QuestionsBean>>() {
                }.getType());
        if (list != null) {
            questionList = list;
        }
        if (questionList.isEmpty()) {
            RxToast.info("没有题目");
        }
        viewPager.setAdapter(new QuestionResultAdapter(getSupportFragmentManager(), questionList.size()));
    }

    public List<ExamListBean.DataBean.QuestionsBean> getQuestionList() {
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
