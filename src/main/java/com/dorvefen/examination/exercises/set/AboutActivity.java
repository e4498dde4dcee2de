/*
 * Shows an About screen whose title is set once the views are bound. Its click handler either
 * closes the screen or opens WebCommonActivity with a page title and address for the user
 * agreement or the privacy policy. The view fields and the onViewClicked hookup come from
 * AboutActivity_ViewBinding through ButterKnife.bind.
 */
package com.dorvefen.examination.exercises.set;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseActivity;
import com.dorvefen.examination.exercises.web.WebCommonActivity;

import crossoverone.statuslib.StatusUtil;

public class AboutActivity extends BaseActivity {

    ImageView ivLeft;
    TextView tvTitle;
    TextView tvRight;

    @Override
    protected int initLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        // The status bar colour calls run only on Lollipop and later, so older devices keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.main_color_white_f5), -2);
            StatusUtil.setSystemStatus(this, false, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until ButterKnife.bind returns, so the title can only be set
        // after this call.
        ButterKnife.bind(this);

        tvTitle.setText("关于我们");
    }

    @Override
    protected void initData() {

    }

    /**
     * The debounced listeners in AboutActivity_ViewBinding call this for four ids, and tv_right is
     * wired up but does nothing here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                break;
            case R.id.ll_agreement:
                // The page title and address travel as the "web_title_name" and "web_url" extras,
                // and the privacy branch below uses the same two keys.
                Intent agreementIntent = new Intent(AboutActivity.this, WebCommonActivity.class);
                agreementIntent.putExtra("web_title_name", "用户协议");
                agreementIntent.putExtra("web_url", "http://www.app-site.example/agreement.html");
                startActivity(agreementIntent);
                break;
            case R.id.ll_pricy:
                Intent privacyIntent = new Intent(AboutActivity.this, WebCommonActivity.class);
                privacyIntent.putExtra("web_title_name", "隐私政策");
                privacyIntent.putExtra("web_url", "http://www.app-site.example/privacy.html");
                startActivity(privacyIntent);
                break;
        }
    }
}
