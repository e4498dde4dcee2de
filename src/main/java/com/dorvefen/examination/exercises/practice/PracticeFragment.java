/*
 * Tab page with three rows: change category, start practice and mock exam. Each click opens its
 * own activity, and nothing is loaded when the fragment starts.
 */
package com.dorvefen.examination.exercises.practice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseFragment;
import com.dorvefen.examination.exercises.login.ResetKindActivity;

/**
 * 刷题：更换分类、练习、模拟考试
 */
public class PracticeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Builds a new fragment with no arguments on every call, since the page keeps no state of its
     * own.
     */
    public static PracticeFragment getInstance() {
        return new PracticeFragment();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_practice;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.ll_change_kind).setOnClickListener(this);
        view.findViewById(R.id.ll_start_practice).setOnClickListener(this);
        view.findViewById(R.id.ll_mock_exam).setOnClickListener(this);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id; any id other than the three rows registered in initView
        // falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.ll_change_kind:
                startActivity(new Intent(getActivity(), ResetKindActivity.class));
                break;
            case R.id.ll_start_practice:
                startActivity(new Intent(getActivity(), PracticeActivity.class));
                break;
            case R.id.ll_mock_exam:
                startActivity(new Intent(getActivity(), ExamDetailActivity.class));
                break;
        }
    }
}
