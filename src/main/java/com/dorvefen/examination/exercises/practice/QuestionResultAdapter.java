/*
 * Pager adapter for reviewing answers: the page count is fixed when it is built, and each page is
 * a result fragment given only its index.
 */
package com.dorvefen.examination.exercises.practice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * 查看答案的分页，每页一题
 */
public class QuestionResultAdapter extends FragmentStatePagerAdapter {

    /**
     * Set once in the constructor; the activity builds the adapter only after its list is final.
     */
    private int count;

    public QuestionResultAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return QuestionResultFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
