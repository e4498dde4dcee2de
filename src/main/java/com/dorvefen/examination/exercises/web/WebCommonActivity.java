/*
 * Displays a web page inside the app, taking its title and address from the starting intent; the
 * back arrow only finishes the activity.
 */
package com.dorvefen.examination.exercises.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseActivity;

/**
 * Shows the page named by the extras web_title_name and web_url.
 */
public class WebCommonActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_web_common;
    }

    @Override
    protected void initView() {
        ImageView ivLeft = (ImageView) findViewById(R.id.iv_left);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("web_title_name"));
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, link navigation stays inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // The address comes from the web_url extra, and the page loads once, when the data step
        // runs.
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
