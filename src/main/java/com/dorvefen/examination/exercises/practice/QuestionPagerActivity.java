/*
 * Base screen for every question pager: it wires the back arrow, sets the title from initTitle and
 * finds the ViewPager, and it keeps the question list that subclasses fill. goNextQuestion and
 * goForeQuestion move the pager one page within the list's bounds and show a toast at either end.
 */
package com.dorvefen.examination.exercises.practice;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseActivity;
import com.dorvefen.examination.utils.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 每页一题的题目页：标题栏、返回、上一题与下一题
 */
public abstract class QuestionPagerActivity<T> extends BaseActivity {

    protected ViewPager viewPager;
    /**
     * Starts empty rather than null, so navigating before data arrives only reaches the end
     * checks.
     */
    protected List<T> questionList = new ArrayList<>();

    /**
     * @return 标题栏的标题
     */
    protected abstract String initTitle();

    @Override
    protected int initLayout() {
        return R.layout.activity_question_pager;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(initTitle());
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    public List<T> getQuestionList() {
        return questionList;
    }

    public void goNextQuestion() {
        int current = viewPager.getCurrentItem();
        // With 10 questions the last index is 9: from page 8 it moves to 9, and from page 9 it
        // shows the last-question toast. An empty list makes the limit -1, so it always shows the
        // toast.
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
