/*
 * Lets a user buy a VIP membership: it loads price options from the server into a horizontal list,
 * tracks which option and which of three payment methods is chosen, and starts the purchase when
 * the pay button is tapped. Method 1 creates a server order and hands the returned fields to the
 * IWXAPI SDK as a PayReq. Method 3 asks for a card key in an input dialog and redeems it with a
 * server call, and method 2 only shows a toast. The adapter and the order request share
 * vipPriceList and vipSelectPosition, and the click handler and freshContentView share payType.
 * The screen closes after a successful card redemption or when a MessageEventPay with sginID 1
 * arrives on the event bus.
 */
package com.dorvefen.examination.exercises.set;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.v2.InputDialog;
import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseActivity;
import com.dorvefen.examination.bean.KamiPayBean;
import com.dorvefen.examination.bean.UserData;
import com.dorvefen.examination.bean.VipPriceListBean;
import com.dorvefen.examination.bean.WxPayCreatOrderBean;
import com.dorvefen.examination.event.MessageEventPay;
import com.dorvefen.examination.http.MyHttpUtils;
import com.dorvefen.examination.http.MyHttpUtilsInterface;
import com.dorvefen.examination.utils.GsonUtil;
import com.dorvefen.examination.utils.RxToast;
import com.dorvefen.examination.utils.SystemUtil;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipPayActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and set back to null by the
     * binding's unbind, so they are null before bind runs.
     */
    ImageView ivLeft;
    TextView tvTitle;
    TextView tvRight;
    RecyclerView rvPrice;
    TextView tvWeixin;
    ImageView ivWeixin;
    LinearLayout llWeixin;
    TextView tvZhifubao;
    ImageView ivZhifubao;
    LinearLayout llZhifubao;
    TextView tvKami;
    ImageView ivKami;
    LinearLayout llKami;
    TextView tvPay;
    private VipPriceListAdapter vipPriceListAdapter;
    /**
     * Backing list for the adapter. It starts empty from initListData, is replaced by the server's
     * list in getVipPriceList, and creatWeixinPayOrder indexes it with vipSelectPosition.
     */
    private List<VipPriceListBean.DataBean.ListsBean> vipPriceList;
    /**
     * Chosen payment method, 1, 2 or 3, matching the ll_weixin, ll_zhifubao and ll_kami rows. It
     * starts at 1, so the first row shows as selected when the screen opens.
     */
    private int payType = 1;
    /**
     * Index of the highlighted price item. It starts at 0, so the first option is selected once
     * the list loads, and it changes only when an item's ll_vip_price is tapped.
     */
    private int vipSelectPosition = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_vip_pay;
    }

    @Override
    protected void initView() {
        // Status bar colouring is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusUtil.setUseStatusBarColor(this, this.getResources().getColor(R.color.main_color_white_f5), -2);
            StatusUtil.setSystemStatus(this, false, true);
        }
        // Must run before initRvView, which hands this list to the adapter; otherwise the adapter
        // would get a null list.
        initListData();
    }

    @Override
    protected void initData() {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first because the title text, freshContentView and initRvView all
        // touch bound view fields, which are null until then.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it the activity would stay subscribed
        // after it is closed.
        EventBus.getDefault().register(this);
        tvTitle.setText("购买会员");
        // Paints the default payType 1 selection before any tap.
        freshContentView();
        initRvView();
        // The request is asynchronous, so the list stays empty until onSuccess replaces the data.
        getVipPriceList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEventUrl(MessageEventPay messageEventPay) {
        Log.e("31564561654156","-1-"+ GsonUtil.toJson(messageEventPay));
        if (messageEventPay.getSginID() == 1) {
            RxToast.normal("会员购买支付成功");
            finish();
        }
    }
    private void initListData() {
        vipPriceList = new ArrayList<>();
    }

    private void initRvView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPrice.setLayoutManager(manager);
        vipPriceListAdapter = new VipPriceListAdapter(R.layout.item_rv_vip_price, vipPriceList);
        vipPriceListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row must be repainted so the old selection loses its highlight as the new
                // one gains it. For example, tapping position 2 while 0 was selected rebinds both
                // rows: row 2 gets shape_bg_vip_select and row 0 gets shape_bg_vip_unselect.
                vipSelectPosition = position;
                vipPriceListAdapter.notifyDataSetChanged();
            }
        });
        rvPrice.setAdapter(vipPriceListAdapter);
    }

    class VipPriceListAdapter extends BaseQuickAdapter<VipPriceListBean.DataBean.ListsBean, BaseViewHolder> {

        public VipPriceListAdapter(int layoutResId, @Nullable List<VipPriceListBean.DataBean.ListsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipPriceListBean.DataBean.ListsBean item) {
            LinearLayout llVipPrice = helper.getView(R.id.ll_vip_price);
            // Selection is decided at each bind by comparing with the activity's
            // vipSelectPosition, so the adapter holds no selection state of its own.
            if (vipSelectPosition == helper.getPosition()) {
                llVipPrice.setBackgroundResource(R.drawable.shape_bg_vip_select);
            } else {
                llVipPrice.setBackgroundResource(R.drawable.shape_bg_vip_unselect);
            }
            helper.setText(R.id.tv_vip_name, item.getLabel()).setText(R.id.tv_vip_price, item.getPrice());
            // Registering the row container as a child click target routes its taps to the
            // OnItemChildClickListener set in initRvView.
            helper.addOnClickListener(R.id.ll_vip_price);
        }
    }

    private void getVipPriceList() {
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> map = new HashMap<>();
        // The token is added only when a user exists and has a non-empty token; otherwise the
        // request carries just the device uuid.
        if (ExamApplication.getUserInfo() != null) {
            if (!TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
                map.put("token", ExamApplication.getUserInfo().getToken());
            }
        }
        map.put("uuid", SystemUtil.getIMEI(this));
        MyHttpUtils myHttpUtils = new MyHttpUtils(this);
        Log.e("816156715361", "-1-" + "https://exam-api.example/app/getProducts");
        Log.e("816156715361", "-11-" + GsonUtil.toJson(map.keySet()));
        myHttpUtils.doPost("https://exam-api.example/app/getProducts", headers, map, "cachePostSetQuestionDone", new MyHttpUtilsInterface() {

            @Override
            public void onSuccess(Response<String> stringResponse) {
                Log.e("816156715361", "-2-" + stringResponse.body());
                VipPriceListBean vipPriceListBean = GsonUtil.fromJson(stringResponse.body(), VipPriceListBean.class);
                // State "1001" is the only response treated as success. Any other state leaves the
                // list unchanged and shows no message.
                if (vipPriceListBean.getState().equals(String.valueOf(1001))) {
                    // Reassigning the field keeps creatWeixinPayOrder indexing the same list that
                    // the adapter shows.
                    vipPriceList = vipPriceListBean.getData().getLists();
                    vipPriceListAdapter.replaceData(vipPriceList);
                }
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onError(Response<String> response) {
                Log.e("816156715361", "-3-" + response.body());
                RxToast.info("网络错误");
            }
        });
    }

    /**
     * Receives clicks from the five views wired by VipPayActivity_ViewBinding and tells them apart
     * by id. Payment rows only record payType and repaint. The payment itself starts from tv_pay,
     * using the payType saved at that moment.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_weixin:
                payType = 1;
                freshContentView();
                break;
            case R.id.ll_zhifubao:
                payType = 2;
                freshContentView();
                break;
            case R.id.ll_kami:
                payType = 3;
                freshContentView();
                break;
            case R.id.tv_pay:
                switch (payType) {
                    case 1:
                        creatWeixinPayOrder();
                        break;
                    case 2:
                        // Method 2 has no payment flow; it only shows a toast.
                        RxToast.info("暂未开通支付宝支付");
                        break;
                    case 3:
                        // The OK button passes the typed text straight to kamiPay, and cancel only
                        // dismisses the dialog.
                        InputDialog.show(this, "联系客服或培训机构获取卡密", "请输入卡密", "确定", new InputDialogOkButtonClickListener() {

                            @Override
                            public void onClick(Dialog dialog, String inputText) {
                                kamiPay(inputText);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        break;
                }
                break;
        }
    }

    /**
     * Creates a server order for the selected price item and, on state "1001", launches payment
     * through the IWXAPI SDK. The payment outcome is not read here; getMessageEventUrl reacts when
     * a MessageEventPay arrives.
     */
    private void creatWeixinPayOrder() {
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> map = new HashMap<>();
        if (ExamApplication.getUserInfo() != null) {
            if (!TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
                map.put("token", ExamApplication.getUserInfo().getToken());
            }
        }
        map.put("uuid", SystemUtil.getIMEI(this));
        // idProduct, price and validTime all come from the item at vipSelectPosition, so the list
        // must have loaded before pay is tapped.
        map.put("idProduct", vipPriceList.get(vipSelectPosition).getId());
        map.put("price", vipPriceList.get(vipSelectPosition).getPrice());
        map.put("validTime", vipPriceList.get(vipSelectPosition).getValidTime());
        MyHttpUtils myHttpUtils = new MyHttpUtils(this);
        Log.e("9168741654", "-1-" + "https://exam-api.example/app/createOrder");
        myHttpUtils.doPost("https://exam-api.example/app/createOrder", headers, map, "cachePostCreatWeixinPayOrder", new MyHttpUtilsInterface() {

            @Override
            public void onSuccess(Response<String> stringResponse) {
                Log.e("9168741654", "-2-" + GsonUtil.toJson(stringResponse.body()));
                WxPayCreatOrderBean wxPayCreatOrderBean = GsonUtil.fromJson(stringResponse.body(), WxPayCreatOrderBean.class);
                if (wxPayCreatOrderBean.getState().equals("1001")) {
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(VipPayActivity.this, wxPayCreatOrderBean.getData().getWeixinPay().getAppid());
                    // The app id from the response is registered with the SDK before the request
                    // is sent with the same id.
                    msgApi.registerApp(wxPayCreatOrderBean.getData().getWeixinPay().getAppid());
                    PayReq request = new PayReq();
                    request.appId = wxPayCreatOrderBean.getData().getWeixinPay().getAppid();
                    request.partnerId = wxPayCreatOrderBean.getData().getWeixinPay().getPartnerid();
                    request.prepayId = wxPayCreatOrderBean.getData().getWeixinPay().getPrepayid();
                    // A fixed package value is used; every other PayReq field is copied unchanged
                    // from the response's weixinPay data.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = wxPayCreatOrderBean.getData().getWeixinPay().getNoncestr();
                    request.timeStamp = wxPayCreatOrderBean.getData().getWeixinPay().getTimestamp();
                    request.sign = wxPayCreatOrderBean.getData().getWeixinPay().getSign();
                    Log.e("9168741654", "-3-" + GsonUtil.toJson(request));
                    msgApi.sendReq(request);
                }
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onError(Response<String> response) {
                Log.e("9168741654", "-3-" + response.body());
                RxToast.info("网络错误");
            }
        });
    }

    /**
     * Redeems a card key typed into the dialog; the input is sent as is, even when empty. On state
     * "1001" it marks the stored user as VIP with the returned expiry, saves it back through
     * ExamApplication.setUserInfo and closes. On any other state it toasts the server's msg.
     */
    private void kamiPay(String cdkey) {
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> map = new HashMap<>();
        map.put("uuid", SystemUtil.getIMEI(this));
        map.put("cdkey", cdkey);
        if (ExamApplication.getUserInfo() != null) {
            if (!TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
                map.put("token", ExamApplication.getUserInfo().getToken());
            }
        }
        MyHttpUtils myHttpUtils = new MyHttpUtils(this);
        Log.e("643534532", "-1-" + "https://exam-api.example/app/cardOpenVip");
        myHttpUtils.doPost("https://exam-api.example/app/cardOpenVip", headers, map, "cachePostKamiPay", new MyHttpUtilsInterface() {

            @Override
            public void onSuccess(Response<String> stringResponse) {
                Log.e("643534532", "-2-" + stringResponse.body());
                KamiPayBean kamiPayBean = GsonUtil.fromJson(stringResponse.body(), KamiPayBean.class);
                // A null parse result is dropped without any toast.
                if (kamiPayBean != null) {
                    if (kamiPayBean.getState().equals(String.valueOf(1001))) {
                        RxToast.info("支付成功");
                        UserData userInfo = ExamApplication.getUserInfo();
                        userInfo.setIsVip(String.valueOf(1));
                        userInfo.setVipExpire(kamiPayBean.getData().getExpire());
                        // Both fields are set on the user object before it is handed back to
                        // ExamApplication in one call.
                        ExamApplication.setUserInfo(userInfo);
                        finish();
                    } else {
                        RxToast.info(kamiPayBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("643534532", "-3-" + response.body());
                RxToast.info("网络错误");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }
        });
    }

    /**
     * Repaints the three payment rows from payType: the chosen row gets text_color_orign and
     * pay_select, and the other two get text_color_38 and pay_unselect. A payType outside 1 to 3
     * leaves the views unchanged.
     */
    private void freshContentView() {
        switch (payType) {
            case 1:
                tvWeixin.setTextColor(getResources().getColor(R.color.text_color_orign));
                tvZhifubao.setTextColor(getResources().getColor(R.color.text_color_38));
                tvKami.setTextColor(getResources().getColor(R.color.text_color_38));
                ivWeixin.setImageResource(R.mipmap.pay_select);
                ivZhifubao.setImageResource(R.mipmap.pay_unselect);
                ivKami.setImageResource(R.mipmap.pay_unselect);
                break;
            case 2:
                tvWeixin.setTextColor(getResources().getColor(R.color.text_color_38));
                tvZhifubao.setTextColor(getResources().getColor(R.color.text_color_orign));
                tvKami.setTextColor(getResources().getColor(R.color.text_color_38));
                ivWeixin.setImageResource(R.mipmap.pay_unselect);
                ivZhifubao.setImageResource(R.mipmap.pay_select);
                ivKami.setImageResource(R.mipmap.pay_unselect);
                break;
            case 3:
                tvWeixin.setTextColor(getResources().getColor(R.color.text_color_38));
                tvZhifubao.setTextColor(getResources().getColor(R.color.text_color_38));
                tvKami.setTextColor(getResources().getColor(R.color.text_color_orign));
                ivWeixin.setImageResource(R.mipmap.pay_unselect);
                ivZhifubao.setImageResource(R.mipmap.pay_unselect);
                ivKami.setImageResource(R.mipmap.pay_select);
                break;
        }
    }
}
