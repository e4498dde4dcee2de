/*
 * Runs a phone registration screen. Clicks from the bound views arrive at onViewClicked, which
 * toggles password visibility or agreement consent, opens a policy page, requests an SMS code, or
 * validates the form and registers. Registration, code sending and login each post a form map
 * through MyHttpUtils and parse the body with GsonUtil. A successful registration chains into
 * toLogin, which stores the returned token and id through ExamApplication and finishes the
 * activity. Requesting a code starts a 60-second background countdown that updates tvGetCode on
 * the UI thread. View fields are filled by ButterKnife in onCreateView and cleared in
 * onDestroyView, after the thread is interrupted.
 */
package com.dorvefen.examination.exercises.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseFragment;
import com.dorvefen.examination.bean.LoginBean;
import com.dorvefen.examination.bean.MsgBean;
import com.dorvefen.examination.bean.UserData;
import com.dorvefen.examination.exercises.web.WebCommonActivity;
import com.dorvefen.examination.http.MyHttpUtils;
import com.dorvefen.examination.http.MyHttpUtilsInterface;
import com.dorvefen.examination.utils.GsonUtil;
import com.dorvefen.examination.utils.MyAnimationError;
import com.dorvefen.examination.utils.RxToast;
import com.dorvefen.examination.utils.SystemUtil;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;

public class RegisterFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView; releasing it in onDestroyView sets the view
     * fields below to null.
     */
    Unbinder unbinder;
    EditText etPhone;
    EditText etVerificationCode;

    EditText etPassward;
    ImageView ivShow2;
    /**
     * True while the password is shown as plain text; starts false, matching a masked field.
     */
    private boolean isShow2 = false;
    ImageView ivSelect;
    TextView tvRegister;
    TextView tvGetCode;
    /**
     * Registration is refused until the agreement icon has been toggled on; starts false.
     */
    private boolean isSelectAgreement = false;
    TextView tvAgreeement;

    @Override
    protected void initData(Context mContext) {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // thread stays null until the first code request. Interrupting it wakes the countdown from
        // its sleep so its loop returns.
        if (thread != null) {
            thread.interrupt();
        }
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding uses the view returned by the base class, so the view fields are usable only
        // from here until onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onViewClicked(View view) {
        // Each bound clickable view forwards its clicks here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_show2:
                if (isShow2) {
                    isShow2 = false;
                    ivShow2.setImageResource(R.mipmap.hide_gray);
                    // Combining the password variation with the text class masks the input; the
                    // visible-password variation in the other branch shows it.
                    etPassward.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);//隐藏密码
                } else {
                    isShow2 = true;
                    ivShow2.setImageResource(R.mipmap.show_gray);
                    etPassward.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);//显示密码
                }
                break;

            case R.id.iv_select:
                if (isSelectAgreement) {
                    isSelectAgreement = false;
                    ivSelect.setImageResource(R.mipmap.agreement_unselect);
                } else {
                    isSelectAgreement = true;
                    ivSelect.setImageResource(R.mipmap.agreement_select);
                }
                break;
            case R.id.tv_register:
                String phone = etPhone.getText().toString();
                String verificationCode = etVerificationCode.getText().toString();
                String password = etPassward.getText().toString();

                // Checks run in this order, and only the first failure is reported: empty phone,
                // empty code, empty password, agreement not accepted, then phone format. For
                // example, "12345678901" with all fields filled and the agreement on passes every
                // emptiness check and fails only at isMobile.
                if (TextUtils.isEmpty(phone)) {
                    MyAnimationError.ErrorAnimation(getActivity(), etPhone);
                    RxToast.info("输入的手机号码不能为空");
                } else if (TextUtils.isEmpty(verificationCode)) {
                    MyAnimationError.ErrorAnimation(getActivity(), etVerificationCode);
                    RxToast.info("输入的手机验证码不能为空");
                } else if (TextUtils.isEmpty(password)) {
                    MyAnimationError.ErrorAnimation(getActivity(), etPassward);
                    RxToast.info("输入的密码不能为空");
                } else if (!isSelectAgreement) {
                    RxToast.info("请同意用户协议");
                } else if (!isMobile(phone)) {
                    MyAnimationError.ErrorAnimation(getActivity(), etPhone);
                    RxToast.info("请输入正确的手机号码格式");
                } else {
                    doRegister(phone, verificationCode, password);
                }
                break;


            case R.id.tv_get_code:
                String getCodePhone = etPhone.getText().toString();
                Log.e("", "-------156135132132-------" + getCodePhone);
                if (TextUtils.isEmpty(getCodePhone)) {
                    MyAnimationError.ErrorAnimation(getActivity(), etPhone);
                    RxToast.info("输入的手机号码不能为空");
                } else if (!isMobile(getCodePhone)) {
                    MyAnimationError.ErrorAnimation(getActivity(), etPhone);
                    RxToast.info("请输入正确的手机号码格式");
                } else {
                    // The countdown starts before the request is sent and runs whether or not
                    // sending succeeds. The button therefore stays disabled for 60 seconds either
                    // way.
                    startTimer();
                    //点击获取验证码
                    getVerificationCode(getCodePhone);
                }
                break;


            case R.id.tv_private:
                Intent intentPrivate = new Intent(getActivity(), WebCommonActivity.class);
                intentPrivate.putExtra("web_title_name", "隐私政策");
                intentPrivate.putExtra("web_url", "http://www.exam-portal.example/privacy.html");
                startActivity(intentPrivate);
                break;
            case R.id.tv_agreeement:
                Intent intent = new Intent(getActivity(), WebCommonActivity.class);
                intent.putExtra("web_title_name", "用户协议");
                intent.putExtra("web_url", "http://www.exam-portal.example/agreement.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the registration form with the phone also used as nickName, plus the value from
     * SystemUtil.getIMEI as uuid.
     */
    private void doRegister(final String phoneNumber, final String verificationCode, final String password) {
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uuid", SystemUtil.getIMEI(getActivity()));
        hashMap.put("phone", phoneNumber);
        hashMap.put("phoneCode", verificationCode);
        hashMap.put("password", password);
        hashMap.put("nickName", phoneNumber);

        MyHttpUtils myHttpUtils = new MyHttpUtils(getActivity());
        Log.e("9654694641", "-0-" + hashMap.keySet());
        Log.e("9654694641", "-1-" + "https://api.exam-portal.example/app/register");
        myHttpUtils.doPost("https://api.exam-portal.example/app/register", headers, hashMap, "cachePostLogin", new MyHttpUtilsInterface() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("9654694641", "-2-" + response.body());
                MsgBean msgBean = GsonUtil.fromJson(response.body(), MsgBean.class);
                // State is compared as a string here, while toLogin compares LoginBean's state as
                // a number. On success the same phone and password log in at once, but only while
                // the fragment is still attached to an activity.
                if (msgBean != null && msgBean.getState().equals(String.valueOf(1001))) {
                    //注册成功，马上登录
                    if (getActivity() != null) {
                        toLogin(phoneNumber, password);
                    }
                } else {
                    // A body that does not parse gives a null bean and the fallback text;
                    // otherwise the server's own message is shown.
                    RxToast.info(msgBean != null ? msgBean.getMsg() : "网络错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("9654694641", "-3-" + response.body());
                RxToast.info("网络错误");
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Logs in with the just-registered phone and password; account is final because the response
     * callback stores it.
     */
    private void toLogin(final String account, String password) {
        final HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uuid", SystemUtil.getIMEI(getActivity()));
        hashMap.put("phone", account);
        hashMap.put("password", password);

        MyHttpUtils myHttpUtils = new MyHttpUtils(getActivity());
        Log.e("3546846465465456", "-1-" + "https://api.exam-portal.example/app/getJobCategory");
        myHttpUtils.doPost("https://api.exam-portal.example/app/login", headers, hashMap, "cachePostLogin", new MyHttpUtilsInterface() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("3546846465465456", "-2-" + response.body());
                LoginBean loginBean = GsonUtil.fromJson(response.body(), LoginBean.class);
                // Success needs state 1001. The token and mid from the data object, plus the
                // phone, are then saved as the current user, and the host activity is finished,
                // which closes the registration screen.
                if (loginBean != null && loginBean.getState() == 1001) {
                    RxToast.info("登录成功");
                    //保存用户信息
                    UserData userData = new UserData();
                    userData.setToken(loginBean.getData().getToken());
                    userData.setUid(loginBean.getData().getMid());
                    userData.setPhone(account);
                    ExamApplication.setUserInfo(userData);

                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    RxToast.info("网络错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("3546846465465456", "-3-" + response.body());
                RxToast.info("网络错误");
            }

            @Override
            public void onAfter() {

            }
        });
    }


    /**
     * Countdown thread from startTimer, kept in a field so onDestroyView can interrupt it; each
     * code request replaces it with a new thread.
     */
    public Thread thread;

    /**
     * Asks the server to send a code to the phone. The result only produces a toast, and the
     * countdown runs independently of it.
     */
    private void getVerificationCode(String getCodePhone) {
        final HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", getCodePhone);
        hashMap.put("uuid", SystemUtil.getIMEI(getActivity()));

        MyHttpUtils myHttpUtils = new MyHttpUtils(getActivity());
        Log.e("354153163163", "-1-" + "https://api.exam-portal.example/app/sendPhoneCode");
        myHttpUtils.doPost("https://api.exam-portal.example/app/sendPhoneCode", headers, hashMap, "cachePostLogin", new MyHttpUtilsInterface() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("354153163163", "-2-" + response.body());
                MsgBean msgBean = GsonUtil.fromJson(response.body(), MsgBean.class);
                if (msgBean != null && msgBean.getState().equals(String.valueOf(1001))) {
                    RxToast.info("发送成功");
                } else {
                    RxToast.info("网络错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("354153163163", "-3-" + response.body());
                RxToast.info("网络错误");
            }

            @Override
            public void onAfter() {

            }
        });

    }


    /**
     * Greys out and disables the button at once, then counts down on a background thread so the
     * sleeps do not block the UI thread.
     */
    private void startTimer() {
        tvGetCode.setTextColor(Color.parseColor("#a1a1a1"));
        tvGetCode.setText("60s");
        tvGetCode.setEnabled(false);
        thread = new Thread() {
            public void run() {
                // Each pass sleeps one second before posting, so i is the number of seconds left.
                // After 1 s the text reads 59; after 60 s i is 0 and the button is re-enabled with
                // the resend text.
                for (int i = 59; i >= 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt, from onDestroyView, ends the thread without any further UI
                        // updates.
                        return;
                    }
                    // Nothing is posted once the fragment has no activity, but the loop keeps
                    // sleeping until it ends.
                    if (getActivity() != null) {
                        // Copied into a final local so the runnable captures this pass's value.
                        final int second = i;
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                // Skips the update if the views were unbound or the fragment
                                // detached, since getResources needs an attached fragment.
                                if (tvGetCode == null || !isAdded()) {
                                    return;
                                }
                                if (second <= 0) {
                                    tvGetCode.setTextColor(getResources().getColor(R.color.white));
                                    tvGetCode.setText("重新发送");
                                    tvGetCode.setEnabled(true);
                                } else {
                                    tvGetCode.setTextColor(getResources().getColor(R.color.white));
                                    tvGetCode.setText(second + "S后重发");
                                }
                            }
                        });
                    }
                }
            }
        };
        thread.start();
    }


    public static boolean isMobile(String str) {
        // Empty or null input returns false before the regex runs.
        if (TextUtils.isEmpty(str)) return false;
        // Accepts only 11-digit strings that start with 1 and have a second digit from 3 to 9.
        // Because matches tests the whole string, "13800000000" passes, while "12800000000" or any
        // 12-digit string fails.
        String regex = "[1][3456789]\\d{9}";
        return str.matches(regex);
    }
}
