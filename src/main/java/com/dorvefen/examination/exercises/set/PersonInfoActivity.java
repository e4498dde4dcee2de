/*
 * Fills a read-only profile screen from the user held by ExamApplication when the data step runs;
 * the back arrow only finishes the activity.
 */
package com.dorvefen.examination.exercises.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseActivity;
import com.dorvefen.examination.bean.UserData;
import com.dorvefen.examination.utils.DateUtil;

/**
 * The saved user's phone, nickname and VIP state.
 */
public class PersonInfoActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        ImageView ivLeft = (ImageView) findViewById(R.id.iv_left);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("个人信息");
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Precondition: a user is saved, because the result is used without a null check.
        UserData userData = ExamApplication.getUserInfo();
        ((TextView) findViewById(R.id.tv_phone)).setText(userData.getPhone());
        ((TextView) findViewById(R.id.tv_nick_name)).setText(userData.getNickName());
        TextView tvVip = (TextView) findViewById(R.id.tv_vip);
        // Only the exact string "1" counts as a member; null or any other value shows the
        // not-opened text. Members see their expiry converted by DateUtil with the yyyy-MM-dd
        // pattern.
        if ("1".equals(userData.getIsVip())) {
            tvVip.setText("到期时间：" + DateUtil.timeStamp2Date(userData.getVipExpire(), "yyyy-MM-dd"));
        } else {
            tvVip.setText("未开通会员");
        }
    }
}
