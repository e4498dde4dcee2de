/*
 * Loads the practice questions for the current category from the server and shows them one per
 * page. initData starts one POST request. On a success state it replaces the inherited
 * questionList and installs a pager adapter sized to that list. The back, previous and next
 * handling from QuestionPagerActivity then works over the loaded questions. Any other state, or a
 * network error, leaves the list empty and only shows a toast.
 */
package com.dorvefen.examination.exercises.practice;

import android.text.TextUtils;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.bean.PracticeListBean;
import com.dorvefen.examination.http.MyHttpUtils;
import com.dorvefen.examination.http.MyHttpUtilsInterface;
import com.dorvefen.examination.utils.GsonUtil;
import com.dorvefen.examination.utils.RxToast;
import com.dorvefen.examination.utils.SystemUtil;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;

/**
 * 练习：当前分类的题目，每页一题
 */
public class PracticeActivity extends QuestionPagerActivity<PracticeListBean.DataBean> {

    @Override
    protected String initTitle() {
        return "练习";
    }

    @Override
    protected void initData() {
        getQuestionData();
    }

    private void getQuestionData() {
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> params = new HashMap<>();
        // The token and mid go into the request only when a user is saved and has a non-empty
        // token; otherwise the request carries only the device value, category id and type.
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
            params.put("token", ExamApplication.getUserInfo().getToken());
            params.put("mid", ExamApplication.getUserInfo().getUid());
        }
        params.put("uuid", SystemUtil.getIMEI(this));
        params.put("idJobCategory", ExamApplication.getNowKindId());
        params.put("type", "0");
        MyHttpUtils myHttpUtils = new MyHttpUtils(this);
        myHttpUtils.doPost("https://exam-api.example/app/getQuestion", headers, params, "cachePostGetQuestion", new MyHttpUtilsInterface() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onSuccess(Response<String> response) {
                PracticeListBean bean = GsonUtil.fromJson(response.body(), PracticeListBean.class);
                // Success is the response state equal to the string "1001". The adapter is built
                // after questionList is assigned, because its page count is read from that list
                // and the next/previous bounds use the same size.
                if (bean.getState().equals(String.valueOf(1001))) {
                    questionList = bean.getData();
                    viewPager.setAdapter(new PracticePaperNoAnswerFragmentDetailAdapter(getSupportFragmentManager(), questionList.size()));
                } else {
                    RxToast.info(bean.getMsg());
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
