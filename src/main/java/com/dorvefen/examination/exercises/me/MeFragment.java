/*
 * Shows the user's profile area. On each resume it fetches a support phone number. When a token,
 * uid and phone are stored, it also fetches the user's detail record, writes the returned fields
 * back into the application-wide user info, and updates the expiry and VIP button texts. Views and
 * click routing come from the ButterKnife binding made in onCreateView and cleared in
 * onDestroyView, so a network callback can arrive after the view fields are nulled. Clicks open
 * settings, account, VIP, collection, error and exam-record screens, send users without a token
 * and uid to login, or dial the number held in strPhone.
 */
package com.dorvefen.examination.exercises.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseFragment;
import com.dorvefen.examination.bean.CustomerPhoneBean;
import com.dorvefen.examination.bean.MineBean;
import com.dorvefen.examination.bean.UserData;
import com.dorvefen.examination.exercises.login.LoginActivity;
import com.dorvefen.examination.exercises.practice.ExamRecordActivity;
import com.dorvefen.examination.exercises.set.CollectionActivity;
import com.dorvefen.examination.exercises.set.ErrorActivity;
import com.dorvefen.examination.exercises.set.PersonInfoActivity;
import com.dorvefen.examination.exercises.set.SetActivity;
import com.dorvefen.examination.exercises.set.VipPayActivity;
import com.dorvefen.examination.http.MyHttpUtils;
import com.dorvefen.examination.http.MyHttpUtilsInterface;
import com.dorvefen.examination.utils.DateUtil;
import com.dorvefen.examination.utils.GsonUtil;
import com.dorvefen.examination.utils.RxToast;
import com.dorvefen.examination.utils.SystemUtil;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;

public class MeFragment extends BaseFragment {


    /**
     * Filled by MeFragment_ViewBinding and reset to null by its unbind, so each view field is
     * usable only between onCreateView and onDestroyView.
     */
    ImageView ivSet;
    TextView tvNumber;
    LinearLayout llAccount;
    TextView tvOpenVip;
    LinearLayout llCollection;
    LinearLayout llError;
    LinearLayout llInvate;
    LinearLayout llService;
    TextView tvTime;
    /**
     * Set in onCreateView and used once in onDestroyView; a second unbind on the same binder
     * throws IllegalStateException.
     */
    Unbinder unbinder;
    private View inflate;
    /**
     * Support number from the contact request; it stays empty until that request succeeds, and
     * while empty the service click dials the fixed fallback.
     */
    private String strPhone = "";

    /**
     * Returns a fresh instance with no arguments, so nothing is carried between instances.
     */
    public static MeFragment getInstance() {
        return new MeFragment();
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
        // Runs on every return to this fragment, so both requests are sent again each time and the
        // VIP texts follow the latest server answer.
        super.onResume();
        getCustomerPhone();
        // Counts as logged in only when token, uid and phone are all non-empty; if any one is
        // missing, the logged-out texts are shown and no detail request is made.
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken()) && !TextUtils.isEmpty(ExamApplication.getUserInfo().getUid())
                && !TextUtils.isEmpty(ExamApplication.getUserInfo().getPhone())) {
            // The stored phone is shown at once; the detail response may later replace the stored
            // phone, but it does not update tvNumber.
            tvNumber.setText(ExamApplication.getUserInfo().getPhone());
            getUserDetailInfo();
        } else {
            tvNumber.setText("未登录");
            tvTime.setText("优先享特权 快速通关考试");
            tvOpenVip.setText("快开通");
        }
    }

    private void getCustomerPhone() {
        // Posts with no parameters; strPhone changes only when the body parses and its state
        // equals the string "1001", so a failed or rejected call keeps the previous value.
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> paramsMap = new HashMap<>();
        MyHttpUtils utils = new MyHttpUtils(getActivity());
        Log.e("34785637829", "-1-https://exam-service.example/app/contact");
        utils.doPost("https://exam-service.example/app/contact", headers, paramsMap, "cachePostLogin", new MyHttpUtilsInterface() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("34785637829", "-2-" + response.body());
                CustomerPhoneBean customerPhoneBean = GsonUtil.fromJson(response.body(), CustomerPhoneBean.class);
                if (customerPhoneBean != null && customerPhoneBean.getState().equals(String.valueOf(1001))) {
                    strPhone = customerPhoneBean.getData().getPhone();
                }
            }

            @Override
            public void onStart(Request request) {

            }

            @Override
            public void onError(Response<String> response) {
                Log.e("34785637829", "-3-" + response.body());
                // A failure only shows a toast; strPhone is not touched.
                RxToast.info("网络错误");
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 获取个人详情信息
     */
    private void getUserDetailInfo() {
        // Sends the device IMEI as uuid on every call and adds the token only when it is
        // non-empty.
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uuid", SystemUtil.getIMEI(getActivity()));
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
            paramsMap.put("token", ExamApplication.getUserInfo().getToken());
        }
        MyHttpUtils utils = new MyHttpUtils(getActivity());
        Log.e("34785637829", "-1-https://exam-service.example/app/my");
        utils.doPost("https://exam-service.example/app/my", headers, paramsMap, "cachePostLogin", new MyHttpUtilsInterface() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("34785637829", "-2-" + response.body());
                MineBean mineBean = GsonUtil.fromJson(response.body(), MineBean.class);
                // For example, a parsed state of "1002" skips the update and shows the server's
                // msg instead; a body that parses to null does nothing.
                if (mineBean != null && mineBean.getState().equals(String.valueOf(1001))) {
                    // Six fields are copied into the shared user object and stored back, so other
                    // screens reading ExamApplication.getUserInfo see the refreshed VIP data even
                    // when this view is already gone.
                    UserData ui = ExamApplication.getUserInfo();
                    ui.setPhone(mineBean.getData().getPhone());
                    ui.setMid(mineBean.getData().getMid());
                    ui.setNickName(mineBean.getData().getNickName());
                    ui.setImgHead(mineBean.getData().getImgHead());
                    ui.setIsVip(mineBean.getData().getIsVip());
                    ui.setVipExpire(mineBean.getData().getVipExpire());
                    ExamApplication.setUserInfo(ui);
                    // the view may be gone by now, unbound to null
                    if (tvTime == null) {
                        return;
                    }
                    // When isVip is "1", the expiry timestamp is shown as yyyy-MM-dd through
                    // DateUtil.timeStamp2Date along with the renew label; any other value shows
                    // the same texts as the logged-out state.
                    if (mineBean.getData().getIsVip().equals(String.valueOf(1))) {
                        String time = DateUtil.timeStamp2Date(mineBean.getData().getVipExpire(), "yyyy-MM-dd");
                        tvTime.setText("到期时间：" + time);
                        tvOpenVip.setText("续费");
                    } else {
                        tvTime.setText("优先享特权 快速通关考试");
                        tvOpenVip.setText("快开通");
                    }
                } else if (mineBean != null) {
                    RxToast.info(mineBean.getMsg());
                }
            }

            @Override
            public void onStart(Request request) {

            }

            @Override
            public void onError(Response<String> response) {
                Log.e("34785637829", "-3-" + response.body());
                RxToast.info("网络错误");
            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; the detail request may still finish later, which is why
        // its callback checks tvTime before writing to views.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view that the base class returns; MeFragment_ViewBinding throws if
        // any id it requires is absent from that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initData(Context c) {

    }

    @Override
    protected int initLayout() {
        // This layout must contain every id that MeFragment_ViewBinding looks up.
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view) {
    }

    /**
     * Receives clicks from the views wired by MeFragment_ViewBinding and picks the action by view
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.ll_account:
                // Account, VIP and exam-record entries need a non-empty token and uid but, unlike
                // onResume, do not check the phone; without them LoginActivity opens.
                if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken()) && !TextUtils.isEmpty(ExamApplication.getUserInfo().getUid())) {
                    startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                } else startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.tv_open_vip:
                if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken()) && !TextUtils.isEmpty(ExamApplication.getUserInfo().getUid())) {
                    startActivity(new Intent(getActivity(), VipPayActivity.class));
                } else startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            // Collection and error screens open without any login check.
            case R.id.ll_collection:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.ll_error:
                startActivity(new Intent(getActivity(), ErrorActivity.class));
                break;
            case R.id.ll_service:
                // The fetched number is used only when it has more than six characters; an empty
                // or five-digit value dials the fallback instead.
                if (!TextUtils.isEmpty(strPhone) && strPhone.length() > 6) {
                    callPhone(strPhone);
                } else callPhone("13000000000");
                break;
            case R.id.ll_test_list:
                if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken()) && !TextUtils.isEmpty(ExamApplication.getUserInfo().getUid())) {
                    startActivity(new Intent(getActivity(), ExamRecordActivity.class));
                } else startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }

    public void callPhone(String s) {
        // ACTION_DIAL opens the dialer with the number filled in and lets the user place the call,
        // so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + s);
        intent.setData(data);
        startActivity(intent);
    }
}
