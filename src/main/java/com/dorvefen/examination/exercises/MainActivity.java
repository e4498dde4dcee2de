/*
 * Hosts a two-tab screen whose practice and me fragments are created only when first needed, added
 * into fl_main, and then hidden or shown rather than replaced. onCreate binds views through
 * ButterKnife, colors the status bar on Lollipop and later, then calls initView, which reuses any
 * fragments the fragment manager restored and selects the practice tab. A tab click goes through
 * OnClick, which opens one transaction, hides every fragment created so far, clears all tab
 * highlighting, marks the chosen tab and adds or shows its fragment before committing. Back must
 * be pressed twice within 2000 ms to leave the app.
 */
package com.dorvefen.examination.exercises;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvefen.examination.R;
import com.dorvefen.examination.exercises.me.MeFragment;
import com.dorvefen.examination.exercises.practice.PracticeFragment;
import com.dorvefen.examination.helper.ActivityCollector;
import com.dorvefen.examination.utils.ClickUtils;
import com.dorvefen.examination.utils.RxToast;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.iv_practice)
    ImageView ivPractice;
    @BindView(R.id.tv_practice)
    TextView tvPractice;
    @BindView(R.id.ll_practice)
    LinearLayout llPractice;
    @BindView(R.id.iv_me)
    ImageView ivMe;
    @BindView(R.id.tv_me)
    TextView tvMe;
    @BindView(R.id.ll_me)
    LinearLayout llMe;
    @BindView(R.id.ll_main_tab)
    LinearLayout llMainTab;
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.fl_main_root)
    FrameLayout flMainRoot;

    private Context context;
    private FragmentTransaction transaction;
    private PracticeFragment practiceFragment;
    private MeFragment meFragment;

    //退出时间
    private long exitTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.app_main_color), -2);
            StatusUtil.setSystemStatus(this, false, false);
        }
        initView();
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at 10000 ms sets exitTime; a press at 11500 ms (gap 1500) exits, while
        // one at 12500 ms (gap 2500) shows the hint again and resets exitTime.
        if (currentTime - exitTime < 2000) {
            super.onBackPressed();
            // Finishing every collected activity before the process is killed closes the whole
            // app, not only this screen.
            ActivityCollector.finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());  //获取PID
            Runtime.getRuntime().gc();
        } else {
            RxToast.info("再按一次退出程序");
            exitTime = currentTime;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        context = this;
        // after a recreation the fragment manager has put the tabs back already
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        // Picking up the fragments the system already restored keeps selectPracticeFragment from
        // adding a second copy over them; a null list falls back to an empty one, so the loop
        // simply runs zero times.
        for (Fragment fragment : restored != null ? restored : new ArrayList<Fragment>()) {
            if (fragment instanceof PracticeFragment) {
                practiceFragment = (PracticeFragment) fragment;
            } else if (fragment instanceof MeFragment) {
                meFragment = (MeFragment) fragment;
            }
        }
        selectPracticeFragment();
    }

    private void selectPracticeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        unselectTabs();
        ivPractice.setSelected(true);
        tvPractice.setSelected(true);
        // A null field means this fragment was never added, so it is added once here; every later
        // selection only shows the existing instance.
        if (practiceFragment == null) {
            practiceFragment = PracticeFragment.getInstance();
            transaction.add(R.id.fl_main, practiceFragment);
        } else {
            transaction.show(practiceFragment);
        }
        transaction.commit();
    }

    @OnClick({R.id.ll_practice, R.id.ll_me})
    public void OnClick(View view) {
        // Hides, shows and adds are gathered in this one transaction and take effect together at
        // the commit below.
        transaction = getSupportFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.ll_practice:  //刷题
                hideAllFragment(transaction);
                unselectTabs();
                ivPractice.setSelected(true);
                tvPractice.setSelected(true);
                if (practiceFragment == null) {
                    practiceFragment = PracticeFragment.getInstance();
                    transaction.add(R.id.fl_main, practiceFragment);
                } else {
                    transaction.show(practiceFragment);
                }
                break;
            case R.id.ll_me :  //我的
                // The me tab switches only when ClickUtils.isFastClick() returns true; otherwise
                // the transaction is committed with nothing in it, and the screen stays as it was.
                if (ClickUtils.isFastClick()) {
                    hideAllFragment(transaction);
                    unselectTabs();
                    ivMe.setSelected(true);
                    tvMe.setSelected(true);
                    if (meFragment == null) {
                        meFragment = MeFragment.getInstance();
                        transaction.add(R.id.fl_main, meFragment);
                    } else {
                        transaction.show(meFragment);
                    }
                }
                break;
        }
        transaction.commit();
    }

    /**
     * Clears the selected state of both tab icons and labels, so the tab marked right after this
     * is the only one that looks active.
     */
    public void unselectTabs() {
        ivPractice.setSelected(false);
        tvPractice.setSelected(false);
        ivMe.setSelected(false);
        tvMe.setSelected(false);
    }

    /**
     * Hides only the fragments that exist; a null field is a fragment that was never added, so
     * there is nothing to hide.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (practiceFragment != null) {
            transaction.hide(practiceFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
    }
}
