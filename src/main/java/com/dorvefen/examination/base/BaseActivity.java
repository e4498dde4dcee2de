/*
 * Template for screens. onCreate registers the activity with ActivityCollector, sets the layout
 * from initLayout, then calls initView and initData; onDestroy unregisters it.
 */
package com.dorvefen.examination.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorvefen.examination.helper.ActivityCollector;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(initLayout());
        // initView runs before initData, so data loading can use the views already found.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initData();
}
