/*
 * Tests the VIP purchase screen. A product row and a pay type are chosen, then the three pay paths
 * are tried: Alipay is refused on the device, WeChat creates an order, and a card key is sent to
 * the server. The tests also check that only a successful WeChat pay response from
 * WXPayEntryActivity closes the purchase, and that a failed products load shows a network error.
 * Each test destroys the VipPayActivity controller it built.
 */
package com.dorvefen.examination.exercises;

import static com.dorvefen.examination.exercises.AccountJobTest.PHONE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.JobTestBase;
import com.dorvefen.examination.R;
import com.dorvefen.examination.exercises.set.VipPayActivity;
import com.dorvefen.examination.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class VipPurchaseJobTest extends JobTestBase {

    /** The pay-type marks of WeChat, Alipay and card key, as the images they were made from. */
    private static int[] marks(VipPayActivity vip) {
        // The array order is WeChat, Alipay, card key, and the assertArrayEquals checks below
        // depend on it.
        return new int[]{image(vip, R.id.iv_weixin), image(vip, R.id.iv_zhifubao), image(vip, R.id.iv_kami)};
    }

    private static int rowBackground(RecyclerView prices, int row) {
        // getChildAt indexes laid-out children, which match adapter positions only while all three
        // rows are on screen; the earlier wait on getChildCount ensures that.
        return background(prices.getChildAt(row).findViewById(R.id.ll_vip_price));
    }

    private static WXPayEntryActivity deliver(BaseResp resp) {
        // The entry is only created, not set up. onResp is called directly, and idle() then runs
        // the posted work so that toasts and finishing have happened before the assertions.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        entry.onResp(resp);
        idle();
        return entry;
    }

    @Test
    public void aLoggedInUserChoosesAProductAndPayTypeAndStaysNonVipUntilWeChatSaysPaid() throws Exception {
        // Registering gives the user a token, which the order request must carry.
        registerThroughTheApp(PHONE, "secret1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View me = openMeTab(main).getView();
        click(me.findViewById(R.id.tv_open_vip));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VipPayActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not start the intent, so it is replayed into a new controller to get a
        // real VipPayActivity.
        ActivityController<VipPayActivity> pay = Robolectric.buildActivity(VipPayActivity.class, intent).setup();
        VipPayActivity vip = pay.get();

        RecyclerView prices = (RecyclerView) vip.findViewById(R.id.rv_price);
        // Both conditions are needed: the adapter may hold three items before the RecyclerView has
        // created three child views.
        waitUntil(() -> prices.getAdapter().getItemCount() == 3 && prices.getChildCount() == 3);
        assertEquals("季度会员", text(prices.getChildAt(1), R.id.tv_vip_name));
        click(prices.getChildAt(1).findViewById(R.id.ll_vip_price));
        assertEquals(R.drawable.shape_bg_vip_unselect, rowBackground(prices, 0));
        // Worked case: tapping row 1 selects it, and the later order carries idProduct "2" for
        // that row.
        assertEquals(R.drawable.shape_bg_vip_select, rowBackground(prices, 1));

        int on = R.mipmap.pay_select;
        int off = R.mipmap.pay_unselect;
        // WeChat is the default pay type.
        assertArrayEquals(new int[]{on, off, off}, marks(vip));
        click(vip, R.id.ll_zhifubao);
        assertArrayEquals(new int[]{off, on, off}, marks(vip));
        click(vip, R.id.tv_pay);
        assertEquals("暂未开通支付宝支付", ShadowToast.getTextOfLatestToast());
        // Alipay stops at the toast, so no createOrder request is ever recorded.
        assertNull(server.lastRequest("createOrder"));

        click(vip, R.id.ll_weixin);
        assertArrayEquals(new int[]{on, off, off}, marks(vip));
        click(vip, R.id.tv_pay);
        waitUntil(() -> server.lastRequest("createOrder") != null);
        Map<String, String> order = server.lastRequest("createOrder");
        assertEquals("2", order.get("idProduct"));
        assertEquals(ExamApplication.getUserInfo().getToken(), order.get("token"));

        click(vip, R.id.ll_kami);
        assertArrayEquals(new int[]{off, off, on}, marks(vip));
        click(vip, R.id.tv_pay);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("CARD-0001");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> "卡密无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("CARD-0001", server.lastRequest("cardOpenVip").get("cdkey"));
        // An invalid card only shows a toast and keeps the purchase screen open.
        assertFalse(vip.isFinishing());

        TextView vipLine = me.findViewById(R.id.tv_time);
        vipLine.setText(""); // so that the me tab's next answer from /app/my can be seen arriving
        controller.pause().resume();
        waitUntil(() -> vipLine.length() > 0);
        assertEquals("优先享特权 快速通关考试", vipLine.getText().toString());
        // Creating an order alone leaves the user non-VIP, both on the me tab and in the stored
        // user info.
        assertEquals("0", ExamApplication.getUserInfo().getIsVip());

        PayResp paid = new PayResp();
        // errCode 0 is success. It finishes the entry, shows the paid toast and closes the
        // purchase screen too.
        paid.errCode = 0;
        assertTrue(deliver(paid).isFinishing());
        assertEquals("会员购买支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(vip.isFinishing());
        pay.destroy();
    }

    @Test
    public void onlyASuccessfulPayResponseClosesThePurchase() {
        ActivityController<VipPayActivity> pay = Robolectric.buildActivity(VipPayActivity.class).setup();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        SendAuth.Resp signedIn = new SendAuth.Resp();
        signedIn.errCode = BaseResp.ErrCode.ERR_OK;
        // A cancelled payment and an OK response that is not a pay response both close the entry
        // but leave the purchase open. So ERR_OK alone is not enough; the response type matters.
        for (BaseResp resp : new BaseResp[]{cancelled, signedIn}) {
            assertTrue(deliver(resp).isFinishing());
            assertFalse(pay.get().isFinishing());
        }
        assertFalse("会员购买支付成功".equals(ShadowToast.getTextOfLatestToast()));
        pay.destroy();
    }

    @Test
    public void productsThatCannotBeLoadedSayNetworkError() throws Exception {
        // The server is stopped before the screen is built, so the products request fails and the
        // price list stays empty.
        server.stop();
        ActivityController<VipPayActivity> pay = Robolectric.buildActivity(VipPayActivity.class).setup();
        waitUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) pay.get().findViewById(R.id.rv_price)).getAdapter().getItemCount());
        pay.destroy();
    }
}
