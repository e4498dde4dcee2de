/*
 * Lists questions fetched page by page from the getQuestion endpoint with isWrongQuestion set to
 * 1, and opens ErrorDetailActivity with the tapped item serialized as JSON. Pull-to-refresh and
 * load-more both run getCollectionList and share the pagehttp counter: refresh resets it to 1,
 * load-more raises it, and a failed request lowers it again. onSuccess and onError both call
 * finishRefresh, which reads pagehttp to decide which indicator to stop. questionData is the list
 * handed to the adapter's constructor.
 */
package com.dorvefen.examination.exercises.set;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseActivity;
import com.dorvefen.examination.bean.PracticeListBean;
import com.dorvefen.examination.http.MyHttpUtils;
import com.dorvefen.examination.http.MyHttpUtilsInterface;
import com.dorvefen.examination.utils.DateUtil;
import com.dorvefen.examination.utils.GsonUtil;
import com.dorvefen.examination.utils.RxToast;
import com.dorvefen.examination.utils.SystemUtil;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErrorActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number sent as the "page" parameter, starting at 1 and never lowered below 1 by
     * onError.
     */
    private int pagehttp = 1;
    private ListAdapter listAdapter;
    private View noDataView;
    private List<PracticeListBean.DataBean> questionData;


    /**
     * 子类继承必须实现的方法,完成view的初始化工作
     */
    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.main_color_white_f5), -2);
            StatusUtil.setSystemStatus(this, false, true);//状态栏字体设置为深色
        }
    }

    /**
     * 用于初始化数据
     */
    @Override
    protected void initData() {

    }


    /**
     * @return 返回当前页面的layout id
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before they are used, questionData exists before the
        // adapter is built with it, and autoRefresh runs last so the refresh it starts reaches the
        // listener set in initRefresh, loading page 1.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText("错题集");
        initList();
        initRefresh();
        initRecyclerView();
        refreshLayout.autoRefresh();//自动刷新
    }

    private void initList() {
        questionData = new ArrayList<>();
    }


    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess replace the list rather than append, and makes
                // finishRefresh stop the refresh indicator.
                pagehttp = 1;
                getCollectionList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, so getCollectionList sends the
                // next page. onError lowers it again, so a failed load-more is asked for again.
                pagehttp++;
                if (questionData != null) {
                    getCollectionList();
                }
            }
        });
    }


    private void initRecyclerView() {
        // Inflated against the RecyclerView's parent for layout params but not attached; it is
        // shown only through setEmptyView when page 1 comes back empty.
        noDataView = getLayoutInflater().inflate(R.layout.show_empty_view, (ViewGroup) recyclerView.getParent(), false);
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the first-page load.
                refreshLayout.autoRefresh();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);//如果 RecyclerView 设置为 wrap_content 时，必须设置此属性为 true，而且必须放在给 RecyclerView 设置 Adapter 之前，否则可能会不显示。
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        listAdapter = new ListAdapter(R.layout.item_rv_error, questionData);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's bean travels to ErrorDetailActivity as a JSON string under the
                // "question_data" extra.
                PracticeListBean.DataBean item = (PracticeListBean.DataBean) adapter.getItem(position);
                Intent intent = new Intent(ErrorActivity.this, ErrorDetailActivity.class);
                intent.putExtra("question_data", GsonUtil.toJson(item));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(listAdapter);
    }

    private void getCollectionList() {
        HttpHeaders headers = new HttpHeaders();
        Map<String, String> params = new HashMap<>();
        // Without user info, token and mid are left out and the request still goes out with the
        // other parameters.
        if (ExamApplication.getUserInfo() != null) {
            params.put("token", ExamApplication.getUserInfo().getToken());
            params.put("mid", ExamApplication.getUserInfo().getUid());
        }
        params.put("uuid", SystemUtil.getIMEI(ErrorActivity.this));
        params.put("idJobCategory", ExamApplication.getNowKindId());
        params.put("isWrongQuestion", String.valueOf(1));
        params.put("type", String.valueOf(0));
        params.put("page", String.valueOf(pagehttp));

        MyHttpUtils myHttpUtils = new MyHttpUtils(this);
        // only the parameter names are logged, the token stays out of the log
        Log.e("24656325645", "-1-" + params.keySet().toString());
        Log.e("24656325645", "-1-https://exam.example/app/getQuestion");
        myHttpUtils.doPost("https://exam.example/app/getQuestion", headers, params, "cacheGetPracticeList", new MyHttpUtilsInterface() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("24656325645", "-2-" + response.body());
                PracticeListBean practiceListBean = GsonUtil.fromJson(response.body(), PracticeListBean.class);
                // Called before the state check, so the indicator stops even when the state is not
                // "1001" and the list is left unchanged.
                finishRefresh();
                // Any state other than "1001" changes nothing on screen and shows no toast.
                if (practiceListBean.getState() != null && practiceListBean.getState().equals(String.valueOf(1001))) {
                    // Page 1 replaces the whole list so a pull-to-refresh drops stale rows; later
                    // pages append. An empty first page clears the list and shows the empty view,
                    // while an empty later page adds nothing.
                    if (pagehttp == 1) {
                        if (practiceListBean.getData() != null && practiceListBean.getData().size() > 0) {
                            listAdapter.replaceData(practiceListBean.getData());
                        } else {
                            questionData.clear();
                            listAdapter.notifyDataSetChanged();
                            listAdapter.setEmptyView(noDataView);
                        }
                    } else {
                        if (practiceListBean.getData() != null && practiceListBean.getData().size() > 0) {
                            listAdapter.addData(practiceListBean.getData());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("24656325645", "-3-" + response.body());
                // Runs before pagehttp is lowered, so finishRefresh still sees the page that
                // failed. For example, a failed load-more of page 3 stops the load-more indicator,
                // then pagehttp drops to 2 so the next load-more asks for page 3 again.
                finishRefresh();
                // A failed page 1 keeps pagehttp at 1, since refresh resets it anyway.
                if (pagehttp > 1) {
                    pagehttp--;
                }
                RxToast.info("网络错误");
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * pagehttp 1 means the request came from a refresh or the first auto-refresh; any higher page
     * came from load-more.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            if (pagehttp == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Both iv_left and tv_right send clicks here through the view binding, but only iv_left acts,
     * closing the screen.
     */
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_left) {
            finish();
        }
    }


    /**
     * Each row shows the question text and its created time, and its ll_collection view forwards
     * clicks to the item-child listener set in initRecyclerView.
     */
    class ListAdapter extends BaseQuickAdapter<PracticeListBean.DataBean, BaseViewHolder> {

        public ListAdapter(int layoutResId, @Nullable List<PracticeListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PracticeListBean.DataBean item) {
            // The created-at timestamp is formatted with the yyyy-MM-dd HH:mm:ss pattern.
            String timeStamp2Date = DateUtil.timeStamp2Date(item.getCreatedAt(), "yyyy-MM-dd HH:mm:ss");
            helper.setText(R.id.tv_name, item.getQuestion()).
                    setText(R.id.tv_time, timeStamp2Date);
            helper.addOnClickListener(R.id.ll_collection);
        }
    }
}
