/*
 * Shows a finished exam's questions with their answers, one per page. The title and the question
 * list both come from the starting intent, the list as a JSON array of questions.
 */
package com.dorvefen.examination.exercises.practice;


import com.dorvefen.examination.bean.ExamListBean;
import com.dorvefen.examination.utils.RxToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 查看错题 / 查看答案：考试题目与我的答案，每页一题
 */
public class QuestionResultActivity extends QuestionPagerActivity<ExamListBean.DataBean.QuestionsBean> {

    @Override
    protected String initTitle() {
        return getIntent().getStringExtra("title_name");
    }

    @Override
    protected void initData() {
        List<ExamListBean.DataBean.QuestionsBean> list = new Gson().fromJson(getIntent().getStringExtra("question_result_data"),
                new TypeToken<List<ExamListBean.DataBean.QuestionsBean>>() {
                }.getType());
        // A missing extra makes Gson return null, so the empty list stays and the screen shows the
        // no-questions toast with a zero-page adapter.
        if (list != null) {
            questionList = list;
        }
        if (questionList.isEmpty()) {
            RxToast.info("没有题目");
        }
        viewPager.setAdapter(new QuestionResultAdapter(getSupportFragmentManager(), questionList.size()));
    }
}
