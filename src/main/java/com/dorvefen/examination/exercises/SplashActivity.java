/*
 * Splash screen that controls entry into the app on the first window focus. If ExamApplication
 * already records the user's agreement, it goes straight to the permission check; otherwise it
 * shows a full-screen popup whose two paragraphs hold link spans that open the agreement and
 * privacy pages in WebCommonActivity. In that popup, refuse closes the screen and agree saves the
 * flag and continues. Once READ_PHONE_STATE is already granted, or a permission result arrives
 * whatever its outcome, enterApp opens MainActivity when the stored kind id is a positive number
 * and SelectKindActivity otherwise.
 */
package com.dorvefen.examination.exercises;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseActivity;
import com.dorvefen.examination.exercises.login.SelectKindActivity;
import com.dorvefen.examination.exercises.web.WebCommonActivity;
import com.dorvefen.examination.widget.PopupWindow.CommonPopupWindow;
import com.dorvefen.examination.widget.PopupWindow.CommonUtil;

import crossoverone.statuslib.StatusUtil;

public class SplashActivity extends BaseActivity {
    /**
     * onRequestPermissionsResult matches this code to pick out its own request; results with any
     * other code are passed to super.
     */
    private static final int REQUEST_READ_PHONE_STATE = 1142;
    private static String TAG = "SplashActivity";
    private CommonPopupWindow agreePopupWindow;
    /**
     * Static, so other classes can read it without an instance: true between onResume and onPause
     * of this screen.
     */
    public static boolean isForeground = false;
    private ImageView ivContent;
    /**
     * onWindowFocusChanged can fire many times, for example after returning from a web page; this
     * flag makes agreeText run only on the first focus.
     */
    private boolean isFirst = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusUtil.setUseStatusBarColor(this, Color.TRANSPARENT, -2);//设置状态栏透明，覆盖在窗口上面
            StatusUtil.setSystemStatus(this, false, true);
        }
    }

    //请求手机状态权限
    private void requestPhoneStatePermission() {
        // Three permissions are requested, but havePhoneStatePermission checks only
        // READ_PHONE_STATE, so the request is skipped once that one is granted.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_READ_PHONE_STATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_READ_PHONE_STATE) {
            // Only the first result is inspected, which belongs to READ_PHONE_STATE as the first
            // name in the request array; a denial is only logged, and the app is entered in either
            // case.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "User denied WRITE_EXTERNAL_STORAGE permission.");
            }
            enterApp();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //进入app
    private void enterApp() {
        //判断用户是不是第一次登录
        String nowKindId = ExamApplication.getNowKindId();
        // Example: "3" opens MainActivity, "0" or "-1" opens SelectKindActivity, and an empty or
        // null id also goes to SelectKindActivity; a non-numeric id makes parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(nowKindId)) {
            if (Integer.parseInt(nowKindId) > 0) {  //不是第一次登录
                startActivity(new Intent(this, MainActivity.class));
            } else {  //尚未选择科目
                startActivity(new Intent(this, SelectKindActivity.class));
            }
        } else {  //第一次登陆需要选择科目
            startActivity(new Intent(this, SelectKindActivity.class));
        }
    }

    //用户协议
    private void agreeText() {
        //判断用户是否同意
        if (ExamApplication.getUserIsAgree()) {
            if (havePhoneStatePermission()) {
                enterApp();
            } else {
                requestPhoneStatePermission();
            }
        } else {
            // Inflated without a parent because the popup window supplies its own container.
            View view = LayoutInflater.from(this).inflate(R.layout.pw_user_agree, null);
            TextView tvText1 = view.findViewById(R.id.tv_text1);
            SpannableString spannableStringText1 = new SpannableString("亲爱的用户，在您使用特工达人产品或服务前，请您务必认真阅读《用户协议》和《隐私政策》中的各项条款，了解我们对您个人信息的处理规则。同时您应特别注意前述协议中免除或者限制我们的责任条款、对您权利进行限制的条款、约定争议解决方式和司法管辖的条款。");

            // Both links start WebCommonActivity, passing the page title and URL as extras under
            // web_title_name and web_url.
            ClickableSpan clickableSpanTerms = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(SplashActivity.this, WebCommonActivity.class);
                    intent.putExtra("web_title_name", "用户协议");
                    intent.putExtra("web_url", "http://www.exam-app.example/agreement.html");
                    startActivity(intent);
                }
            };

            ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(SplashActivity.this, WebCommonActivity.class);
                    intent.putExtra("web_title_name", "隐私政策");
                    intent.putExtra("web_url", "http://www.exam-app.example/privacy.html");
                    startActivity(intent);
                }
            };

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_main_color));//文字颜色
            // A span object marks one range only, so the second title gets a span of its own.
            spannableStringText1.setSpan(foregroundColorSpan, 29, 35,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringText1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_main_color)), 36, 42,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableStringText1.setSpan(clickableSpanTerms, 29, 35,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringText1.setSpan(clickableSpanPrivacy, 36, 42,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the TextView colors the spans but never passes taps to
            // their onClick.
            tvText1.setMovementMethod(LinkMovementMethod.getInstance());
            tvText1.setText(spannableStringText1);

            TextView tvText2 = view.findViewById(R.id.tv_text2);
            SpannableString spannableStringText2 = new SpannableString("如果您已经详细阅读并同意《用户协议》和《隐私政策》，请点击同意并开始使用我们的产品和服务。");

            ClickableSpan clickableSpanTerms1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(SplashActivity.this, WebCommonActivity.class);
                    intent.putExtra("web_title_name", "用户协议");
                    intent.putExtra("web_url", "http://www.exam-app.example/agreement.html");
                    startActivity(intent);
                }
            };

            ClickableSpan clickableSpanPrivacy1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(SplashActivity.this, WebCommonActivity.class);
                    intent.putExtra("web_title_name", "隐私政策");
                    intent.putExtra("web_url", "http://www.exam-app.example/privacy.html");
                    startActivity(intent);
                }
            };

            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.app_main_color));//文字颜色
            // In the second sentence, 12 to 18 covers the bracketed agreement title and 19 to 25
            // covers the bracketed privacy title, again with an exclusive end.
            spannableStringText2.setSpan(foregroundColorSpan1, 12, 18,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringText2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_main_color)), 19, 25,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableStringText2.setSpan(clickableSpanTerms1, 12, 18,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringText2.setSpan(clickableSpanPrivacy1, 19, 25,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvText2.setMovementMethod(LinkMovementMethod.getInstance());
            tvText2.setText(spannableStringText2);

            TextView tvRefuse = view.findViewById(R.id.tv_refuse);
            tvRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing saves nothing, so the agreement popup appears again on the next
                    // launch.
                    agreePopupWindow.dismiss();
                    finish();
                }
            });

            TextView tvAgree = view.findViewById(R.id.tv_agree);
            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreePopupWindow.dismiss();
                    // The flag is saved before the permission step, so later launches skip the
                    // popup even if permission is then denied.
                    ExamApplication.setUserIsAgree(true);

                    if (havePhoneStatePermission()) {
                        enterApp();
                    } else {
                        requestPhoneStatePermission();
                    }
                }
            });

            CommonUtil.measureWidthAndHeight(view);
            // Sized to match the parent in both directions, so it covers the whole screen, and it
            // is touchable outside its content.
            agreePopupWindow = new CommonPopupWindow.Builder(this)
                    .setView(view)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .setOutsideTouchable(true)
                    .create();

            // Shown only from onWindowFocusChanged, when the anchor view is attached to a window
            // and a popup can be displayed.
            agreePopupWindow.showAsDropDown(ivContent);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ivContent = (ImageView) findViewById(R.id.iv_content);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs agreeText only on the first focus gain, and only when the window actually has
        // focus.
        if (hasFocus && isFirst) {
            isFirst = false;
            agreeText();
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the popup only exists if the agreement dialog was shown
        if (agreePopupWindow != null) {
            agreePopupWindow.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations removes the transition when this screen closes.
        overridePendingTransition(0, 0);
    }

    //检测是否有权限
    private boolean havePhoneStatePermission() {
        // Checks READ_PHONE_STATE alone; the two location permissions requested with it have no
        // effect on whether the app is entered directly.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
