/*
 * Handles the login form. onViewClicked toggles the password's visibility, validates phone and
 * password, or shows a contact-support toast for a forgotten password. Valid input goes to
 * toLogin, which posts the device id, phone and password, and on state 1001 saves a new UserData
 * through ExamApplication and closes the host activity. ButterKnife binds views in onCreateView
 * after the base class inflates them.
 */
package com.dorvefen.examination.exercises.login;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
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
import com.dorvefen.examination.bean.UserData;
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

public class LoginFragment extends BaseFragment {
    Unbinder unbinder;
    EditText etAccount;
    EditText etPassward;
    ImageView ivShow;
    TextView tvLogin;
    TextView tvForgetPassward;
    /**
     * Whether the password is currently shown; starts false to match the hidden input.
     */
    private boolean isShow = false;

    @Override
    protected void initData(Context mContext) {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView so none are held after the fragment's view is
        // gone.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView, which inflates the view and already calls the
        // empty initView and initData.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show:
                // Each tap flips isShow and sets the icon and input type together, so the two
                // always agree.
                if (isShow) {
                    isShow = false;
                    ivShow.setImageResource(R.mipmap.hide_gray);
                    // The variation is combined with TYPE_CLASS_TEXT; the variation flag alone
                    // does not select the text class.
                    etPassward.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);//隐藏密码
                } else {
                    isShow = true;
                    ivShow.setImageResource(R.mipmap.show_gray);
                    etPassward.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);//显示密码
                }
                break;
            case R.id.tv_login:
                String phone = etAccount.getText().toString();
                String password = etPassward.getText().toString();
                // Checks run in order, so an empty phone is reported before an empty password, and
                // the format check runs only when both are present; each failure shakes the
                // offending field and shows one toast.
                if (TextUtils.isEmpty(phone)) {
                    MyAnimationError.ErrorAnimation(getActivity(), etAccount);
                    RxToast.info("输入的手机号码不能为空");
                } else if (TextUtils.isEmpty(password)) {
                    MyAnimationError.ErrorAnimation(getActivity(), etPassward);
                    RxToast.info("输入的密码不能为空");
                } else if (!RegisterFragment.isMobile(phone)) {
                    MyAnimationError.ErrorAnimation(getActivity(), etAccount);
                    RxToast.info("请输入正确的手机号码格式");
                } else {
                    toLogin(phone, password);
                }
                break;
            case R.id.tv_forget_passward:
                RxToast.info("请联系客服重置密码");
                break;
        }
    }

    private void toLogin(final String account, String password) {
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uuid", SystemUtil.getIMEI(getActivity()));
        hashMap.put("phone", account);
        hashMap.put("password", password);

        MyHttpUtils myHttpUtils = new MyHttpUtils(getActivity());
        myHttpUtils.doPost("https://api.exam-portal.example/app/login", headers, hashMap, "cachePostLogin", new MyHttpUtilsInterface() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(Response<String> response) {
                LoginBean loginBean = GsonUtil.fromJson(response.body(), LoginBean.class);
                // Only state 1001 counts as success; any other state shows the server's msg, and a
                // null parse result shows the network-error text.
                if (loginBean != null && loginBean.getState() == 1001) {
                    //保存用户信息
                    UserData userData = new UserData();
                    // uid gets the mid from the reply, and phone is the account typed in, captured
                    // as final for this callback.
                    userData.setToken(loginBean.getData().getToken());
                    userData.setUid(loginBean.getData().getMid());
                    userData.setPhone(account);
                    ExamApplication.setUserInfo(userData);
                    RxToast.info("登录成功");
                    // The reply can arrive after the fragment has left its activity, when
                    // getActivity returns null, so finish is called only on a live activity.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    RxToast.info(loginBean != null ? loginBean.getMsg() : "网络错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                RxToast.info("网络错误");
            }

            @Override
            public void onAfter() {

            }
        });
    }
}
