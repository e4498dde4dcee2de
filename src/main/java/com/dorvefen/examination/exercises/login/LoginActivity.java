/*
 * Shows a back arrow, a title and two tabs above one frame. initData adds both fragments to the
 * frame once and hides the register fragment, and after that each tab click only hides one and
 * shows the other, so neither fragment is recreated while switching. The selected tab's label
 * takes the main color and the other a grey text color.
 */
package com.dorvefen.examination.exercises.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseActivity;

/**
 * Log in or register: two tabs over one frame, each showing its fragment.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTabLogin;
    private TextView tvTabRegister;
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ImageView ivLeft = (ImageView) findViewById(R.id.iv_left);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTabLogin = (TextView) findViewById(R.id.tv_tab_login);
        tvTabRegister = (TextView) findViewById(R.id.tv_tab_register);
        tvTitle.setText("登录");
        ivLeft.setOnClickListener(this);
        tvTabLogin.setOnClickListener(this);
        tvTabRegister.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loginFragment = new LoginFragment();
        registerFragment = new RegisterFragment();
        // Both fragments go into the same container in one transaction; without the hide, the
        // later-added register view would draw over the login view.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_login, loginFragment)
                .add(R.id.fl_login, registerFragment)
                .hide(registerFragment)
                .commit();
        // Mainly sets the tab colors for the login tab; the hide and show repeat the state just
        // committed.
        selectTab(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_tab_login:
                selectTab(true);
                break;
            case R.id.tv_tab_register:
                selectTab(false);
                break;
        }
    }

    /**
     * true shows login and colors its tab, false does the reverse; hiding an already hidden
     * fragment changes nothing.
     */
    private void selectTab(boolean login) {
        Fragment show = login ? loginFragment : registerFragment;
        Fragment hide = login ? registerFragment : loginFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(hide).show(show).commit();
        tvTabLogin.setTextColor(getResources().getColor(login ? R.color.app_main_color : R.color.text_color_4d));
        tvTabRegister.setTextColor(getResources().getColor(login ? R.color.text_color_4d : R.color.app_main_color));
    }
}
