/*
 * Lists the user's collected questions in a paged list with pull-to-refresh. onCreate binds the
 * views, creates the shared questionData list, installs the refresh and load-more listeners, and
 * builds the adapter over that list; then autoRefresh drives the first getCollectionList request.
 * Each request posts the page counter pagehttp along with user and category values. onSuccess
 * replaces the rows on page 1 and appends them on later pages, while onError steps the counter
 * back. finishRefresh reads pagehttp to choose which loading indicator to close, so it must run
 * before the counter changes.
 */
package com.dorvefen.examination.exercises.set;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class CollectionActivity extends BaseActivity {

    ImageView ivLeft;
    TextView tvTitle;
    TextView tvRight;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page number sent as "page": 1 means a full refresh, and anything higher means
     * load-more.
     */
    private int pagehttp = 1;
    /**
     * Created in initList and handed to the adapter as its starting list, so initList must run
     * before initRecyclerView.
     */
    private List<PracticeListBean.DataBean> questionData;
    private ListAdapter listAdapter;
    private View noDataView;

    @Override
    protected int initLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.main_color_white_f5), -2);
            StatusUtil.setSystemStatus(this, false, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        tvTitle.setText("收藏的问题");

        // Order matters: the list exists before the adapter takes it, and the listeners exist
        // before autoRefresh fires onRefresh.
        initList();
        initRefresh();
        initRecyclerView();

        refreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    private void initList() {
        questionData = new ArrayList<>();
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always restarts from page 1, which makes onSuccess replace the rows
                // instead of appending them.
                pagehttp = 1;
                getCollectionList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError steps it back if the request
                // fails.
                pagehttp++;
                if (null != questionData) {
                    getCollectionList();
                }
            }
        });
    }

    private void initRecyclerView() {
        // 初始化适配器的空布局
        noDataView = getLayoutInflater().inflate(R.layout.show_empty_view, (ViewGroup) recyclerView.getParent(), false);
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the RecyclerView stops dispatching nested scroll events to
        // its parents.
        recyclerView.setNestedScrollingEnabled(false);

        listAdapter = new ListAdapter(R.layout.item_rv_collection, questionData);
        // This fires only for child views registered with addOnClickListener in convert, which
        // here is ll_collection; the tapped row's bean is sent to CollectionDetailActivity as JSON
        // under "question_data".
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PracticeListBean.DataBean bean = (PracticeListBean.DataBean) adapter.getItem(position);

                Intent in = new Intent(CollectionActivity.this, CollectionDetailActivity.class);
                in.putExtra("question_data", GsonUtil.toJson(bean));
                startActivity(in);
            }
        });
        recyclerView.setAdapter(listAdapter);
    }

    class ListAdapter extends BaseQuickAdapter<PracticeListBean.DataBean, BaseViewHolder> {

        public ListAdapter(int layoutResId, List<PracticeListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PracticeListBean.DataBean item) {
            // createdAt is formatted as year-month-day with 24-hour time before it is shown in
            // tv_time.
            String addTime = DateUtil.timeStamp2Date(item.getCreatedAt(), "yyyy-MM-dd HH:mm:ss");
            helper.setText(R.id.tv_name, item.getQuestion())
                    .setText(R.id.tv_time, addTime);
            // Registering ll_collection is what routes row taps to the child-click listener set in
            // initRecyclerView.
            helper.addOnClickListener(R.id.ll_collection);
        }
    }

    private void getCollectionList() {
        HttpHeaders headers = new HttpHeaders();
        Map<String, String> params = new HashMap<String, String>();
        // token and mid are sent only when user info exists, and a request without them still
        // carries the device uuid and the category.
        if (null != ExamApplication.getUserInfo()) {
            params.put("token", ExamApplication.getUserInfo().getToken());
            params.put("mid", ExamApplication.getUserInfo().getUid());
        }
        params.put("uuid", SystemUtil.getIMEI(this));
        params.put("idJobCategory", ExamApplication.getNowKindId());
        params.put("isCollection", String.valueOf(1));
        params.put("type", String.valueOf(0));
        // Every value is sent as a string, so after two load-more calls the page goes out as "3".
        params.put("page", String.valueOf(pagehttp));

        MyHttpUtils util = new MyHttpUtils(this);
        // only the parameter names are logged, never the token
        Log.e("24656325645", "-1-" + params.keySet());
        Log.e("24656325645", "-1-https://api.app-site.example/app/getQuestion");
        util.doPost("https://api.app-site.example/app/getQuestion", headers, params, "cacheGetPracticeList", new MyHttpUtilsInterface() {
            @Override
            public void onStart(Request request) {

            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("24656325645", "-2-" + response.body());

                PracticeListBean bean = GsonUtil.fromJson(response.body(), PracticeListBean.class);
                // finishRefresh runs before the state check, so the indicator closes even when the
                // state is not "1001", and in that case the rows stay as they were.
                finishRefresh();

                if (null != bean.getState() && bean.getState().equals(String.valueOf(1001))) {
                    // Page 1 replaces whatever rows were shown, while later pages only append when
                    // they bring rows.
                    if (pagehttp == 1) {
                        if (null != bean.getData() && bean.getData().size() > 0) {
                            listAdapter.replaceData(bean.getData());
                        } else {
                            // An empty first page clears the old rows and shows noDataView, and
                            // tapping it starts a new refresh.
                            questionData.clear();
                            listAdapter.notifyDataSetChanged();
                            listAdapter.setEmptyView(noDataView);
                        }
                    } else {
                        if (null != bean.getData() && bean.getData().size() > 0) {
                            listAdapter.addData(bean.getData());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("24656325645", "-3-" + response.body());
                finishRefresh();
                // The counter is stepped back only above 1. finishRefresh has already run, so a
                // failed page 2 first closes the load-more footer and then pagehttp drops to 1.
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

    private void finishRefresh() {
        // This covers a reply that arrives after unbind has set refreshLayout to null.
        if (null != refreshLayout) {
            // Page 1 means the pull-down indicator is showing; any other page means the load-more
            // footer is.
            if (pagehttp == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * CollectionActivity_ViewBinding wires this to iv_left and tv_right, and tv_right does nothing
     * here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                break;
        }
    }
}
