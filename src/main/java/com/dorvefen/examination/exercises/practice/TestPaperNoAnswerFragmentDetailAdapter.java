package com.dorvefen.examination.exercises.practice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * 考试题目的分页，每页一题
 */
public class TestPaperNoAnswerFragmentDetailAdapter extends FragmentStatePagerAdapter {

    private int count;

    /**
     * The count is fixed here, so a reloaded exam needs a new adapter. Each page gets only its
     * position.
     */
    public TestPaperNoAnswerFragmentDetailAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return TestPaperNoAnswerDetailFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
