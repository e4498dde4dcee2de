/*
 * Pager adapter for practice questions: the page count is fixed when it is built, and each page is
 * a detail fragment given only its index.
 */
package com.dorvefen.examination.exercises.practice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * 练习题目的分页，每页一题
 */
public class PracticePaperNoAnswerFragmentDetailAdapter extends FragmentStatePagerAdapter {

    /**
     * Set once in the constructor, so a changed question list needs a new adapter.
     */
    private int count;

    public PracticePaperNoAnswerFragmentDetailAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return PracticePaperNoAnswerDetailFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
