/*
 * Lists the user's past exams. initView wires the back arrow and a vertical RecyclerView, and
 * initData posts the login token when present plus the device id. On state "1001" an adapter is
 * built over the returned records; each row shows the creation time as a date and the score
 * followed by 分. Tapping a row opens TestReportActivity with enter_type "2" and that exam's id.
 * Any other state shows the server message, and a failed request shows a network-error toast.
 */
package com.dorvefen.examination.exercises.practice;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseActivity;
import com.dorvefen.examination.bean.ExamRecordListBean;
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
import java.util.List;

/**
 * 考试记录：点一条查看该次考试的报告
 */
public class ExamRecordActivity extends BaseActivity {

    private RecyclerView rvExamRecord;

    @Override
    protected int initLayout() {
        return R.layout.activity_exam_record;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("考试记录");
        rvExamRecord = (RecyclerView) findViewById(R.id.rv_exam_record);
        rvExamRecord.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        getExamRecordData();
    }

    private void getExamRecordData() {
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> params = new HashMap<>();
        // The token is sent only when a saved user with a non-empty token exists; getUserInfo
        // parses the stored JSON again on each of its calls here.
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
            params.put("token", ExamApplication.getUserInfo().getToken());
        }
        // uuid is sent in both cases, so a request without a token still names the device.
        params.put("uuid", SystemUtil.getIMEI(this));
        MyHttpUtils myHttpUtils = new MyHttpUtils(this);
        myHttpUtils.doPost("https://exam-api.example/app/getExaminationList", headers, params, "cachePostGetExaminationList", new MyHttpUtilsInterface() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onSuccess(Response<String> response) {
                ExamRecordListBean bean = GsonUtil.fromJson(response.body(), ExamRecordListBean.class);
                // state is a string in this reply, so 1001 is compared as text.
                if (bean.getState().equals(String.valueOf(1001))) {
                    // A new adapter is built for each successful reply and replaces any earlier
                    // one on the list.
                    ExamRecordAdapter adapter = new ExamRecordAdapter(R.layout.item_rv_exam_record, bean.getData());
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Child clicks are reported only for views registered in convert with
                            // addOnClickListener, here the whole record row.
                            ExamRecordListBean.DataBean item = (ExamRecordListBean.DataBean) adapter.getItem(position);
                            Intent intent = new Intent(ExamRecordActivity.this, TestReportActivity.class);
                            // Passes "2" as enter_type together with the exam id, which is all the
                            // report screen receives from this list.
                            intent.putExtra("enter_type", "2");
                            intent.putExtra("exam_id", item.getIdExamination());
                            startActivity(intent);
                        }
                    });
                    rvExamRecord.setAdapter(adapter);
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

    class ExamRecordAdapter extends BaseQuickAdapter<ExamRecordListBean.DataBean, BaseViewHolder> {

        public ExamRecordAdapter(int layoutResId, List<ExamRecordListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamRecordListBean.DataBean item) {
            // createdAt holds seconds; DateUtil.timeStamp2Date formats it with the given pattern,
            // giving year-month-day and 24-hour time to the second.
            helper.setText(R.id.tv_time, DateUtil.timeStamp2Date(item.getCreatedAt(), "yyyy-MM-dd HH:mm:ss"));
            helper.setText(R.id.tv_score, item.getScore() + "分");
            helper.addOnClickListener(R.id.ll_exam_record);
        }
    }
}
