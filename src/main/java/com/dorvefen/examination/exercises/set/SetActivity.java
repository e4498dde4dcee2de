/*
 * Settings screen whose rows are all handled by one click listener keyed on view id. Back finishes
 * the screen, about opens AboutActivity, and logout clears the saved user and closes. The logout
 * row's visibility is decided once, when the view is built.
 */
package com.dorvefen.examination.exercises.set;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseActivity;

/**
 * Settings: about us, and log out while someone is logged in.
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int initLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        ImageView ivLeft = (ImageView) findViewById(R.id.iv_left);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        LinearLayout llAbout = (LinearLayout) findViewById(R.id.ll_about);
        LinearLayout llLogout = (LinearLayout) findViewById(R.id.ll_logout);
        tvTitle.setText("设置");
        ivLeft.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        llLogout.setOnClickListener(this);
        // Set to GONE when no user is saved, so its space collapses; the check is not repeated if
        // the login state changes while the screen is open.
        llLogout.setVisibility(ExamApplication.getUserInfo() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ll_logout:
                // Clearing the user through setUserInfo(null) is the whole logout; the screen then
                // closes.
                ExamApplication.setUserInfo(null);
                finish();
                break;
        }
    }
}
