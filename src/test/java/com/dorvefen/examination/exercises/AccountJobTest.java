/*
 * Drives the account screens end to end against the test server. The tests cover registering with
 * a texted code, logging out and back in, the me tab's state for plain and VIP users, and the
 * settings and about screens. They also cover field checks that run before any request, and
 * answers that arrive after their screen is destroyed. Each test starts from JobTestBase with
 * empty saved settings and a fresh server, so a user registered in one test does not exist in the
 * next.
 */
package com.dorvefen.examination.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.JobTestBase;
import com.dorvefen.examination.R;
import com.dorvefen.examination.exercises.login.LoginActivity;
import com.dorvefen.examination.exercises.login.LoginFragment;
import com.dorvefen.examination.exercises.login.RegisterFragment;
import com.dorvefen.examination.exercises.set.AboutActivity;
import com.dorvefen.examination.exercises.set.PersonInfoActivity;
import com.dorvefen.examination.exercises.set.SetActivity;
import com.dorvefen.examination.exercises.web.WebCommonActivity;
import com.dorvefen.examination.stub.ExamServer;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AccountJobTest extends JobTestBase {
    /**
     * The phone number used by every account here. The app's phone-format check accepts it.
     */
    static final String PHONE = "13812345678";

    @Test
    public void registerLogOutLogInCallServiceAndReadTheAgreementFromTheMeTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View me = openMeTab(main).getView();
        // Before any login, the number row shows fixed no-user text.
        assertEquals("未登录", text(me, R.id.tv_number));
        // Opening VIP with no user sends the app to the login screen instead.
        click(me.findViewById(R.id.tv_open_vip));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(me.findViewById(R.id.ll_account));
        LoginActivity registering = next(LoginActivity.class);

        // Asking for a code with an empty phone only shows a toast and leaves the button enabled.
        click(registering, R.id.tv_tab_register);
        View reg = fragment(registering, RegisterFragment.class).getView();
        TextView getCode = reg.findViewById(R.id.tv_get_code);
        click(getCode);
        assertEquals("输入的手机号码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isEnabled());
        type(reg, R.id.et_phone, PHONE);
        click(getCode);
        // With a valid phone, the button is disabled and shows a countdown that begins at 60s.
        assertEquals("60s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        // The server records each code it sends, so the test can type the real one.
        waitUntil(() -> server.lastCode(PHONE) != null);
        type(reg, R.id.et_verification_code, server.lastCode(PHONE));
        type(reg, R.id.et_passward, "secret1");
        click(reg.findViewById(R.id.tv_register));
        // If the agreement is not ticked, register stops at a toast and nothing reaches the
        // server.
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("register"));
        click(reg.findViewById(R.id.iv_select));
        click(reg.findViewById(R.id.tv_register));
        // A successful register logs the new user in and closes the login screen.
        waitUntil(registering::isFinishing);
        assertEquals(PHONE, ExamApplication.getUserInfo().getPhone());

        // Pausing and resuming MainActivity makes the me tab fetch the user again. A new account
        // comes back with isVip "0".
        controller.pause().resume();
        waitUntil(() -> "0".equals(ExamApplication.getUserInfo().getIsVip()));
        assertEquals(PHONE, text(me, R.id.tv_number));
        assertEquals("优先享特权 快速通关考试", text(me, R.id.tv_time));
        assertEquals("快开通", text(me, R.id.tv_open_vip));

        // Logging out from settings closes that screen. The me tab shows the no-user text only
        // after its next resume.
        click(me.findViewById(R.id.iv_set));
        SetActivity set = next(SetActivity.class);
        click(set, R.id.ll_logout);
        assertTrue(set.isFinishing());
        controller.pause().resume();
        assertEquals("未登录", text(me, R.id.tv_number));

        click(me.findViewById(R.id.ll_account));
        LoginActivity login = next(LoginActivity.class);
        View form = fragment(login, LoginFragment.class).getView();
        type(form, R.id.et_account, PHONE);
        type(form, R.id.et_passward, "wrong1");
        // A wrong password keeps the login screen open and shows the server's error toast.
        click(form.findViewById(R.id.tv_login));
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        type(form, R.id.et_passward, "secret1");
        click(form.findViewById(R.id.tv_login));
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, ExamApplication.getUserInfo().getPhone());

        // The expected dial number is read from the same JSON resource the server serves, so the
        // test follows that data.
        String servicePhone = JsonParser.parseReader(new InputStreamReader(
                ExamServer.class.getResourceAsStream("exam-data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().get("phone").getAsString();
        waitUntil(() -> { // the number arrives with /app/contact; until then the row dials a default
            // Each pass taps the row again, and the loop ends once a dial intent carries the
            // served number.
            click(me.findViewById(R.id.ll_service));
            Intent dial = shadowOf(main).getNextStartedActivity();
            return Intent.ACTION_DIAL.equals(dial.getAction()) && ("tel:" + servicePhone).equals(dial.getDataString());
        });

        click(me.findViewById(R.id.iv_set));
        SetActivity settings = next(SetActivity.class);
        click(settings, R.id.ll_about);
        AboutActivity about = next(AboutActivity.class);
        // The agreement row opens the shared web screen with its title and a fixed page.
        click(about, R.id.ll_agreement);
        WebCommonActivity web = next(WebCommonActivity.class);
        assertEquals("用户协议", text(web, R.id.tv_title));
        assertEquals("http://www.app-site.example/agreement.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void answersThatComeAfterTheScreenWasLeftCrashNothing() throws Exception {
        // Runs the register flow but destroys the screen while answers are still queued. This
        // checks that late callbacks still save the user and crash nothing.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        click(controller.get(), R.id.tv_tab_register);
        View reg = fragment(controller.get(), RegisterFragment.class).getView();
        type(reg, R.id.et_phone, PHONE);
        click(reg.findViewById(R.id.tv_get_code));
        waitUntil(() -> server.lastCode(PHONE) != null);
        type(reg, R.id.et_verification_code, server.lastCode(PHONE));
        type(reg, R.id.et_passward, "secret1");
        click(reg.findViewById(R.id.iv_select));
        // performClick without idle leaves the register answer queued on the main looper.
        reg.findViewById(R.id.tv_register).performClick();
        while (server.lastRequest("register") == null) {
            Thread.sleep(20);
        }
        // Gives the answer time to be posted before the looper runs it.
        Thread.sleep(300);
        idle(); // the register answer sends the login
        while (server.lastRequest("login") == null) {
            Thread.sleep(20);
        }
        Thread.sleep(1000); // the login answer and a second of the code countdown wait on the main thread
        // The screen is destroyed before the login answer runs. idle then delivers that answer to
        // a destroyed screen.
        controller.pause().stop().destroy();
        idle();
        assertEquals(PHONE, ExamApplication.getUserInfo().getPhone());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Opening the me tab sends a "my" request, and its map is kept so the next request can be
        // told apart from it.
        openMeTab(main.get());
        Map<String, String> asked = server.lastRequest("my");
        main.pause().resume().pause().stop().destroy(); // the me tab asks again as it resumes
        // Waits for a request other than the one recorded above, which is the one sent on resume.
        while (server.lastRequest("my") == asked) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
        idle();
        // The late answer still updated the saved user after MainActivity was destroyed.
        assertEquals("0", ExamApplication.getUserInfo().getIsVip());
    }

    @Test
    public void loginChecksItsFieldsBeforeAskingAndTogglesThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View form = fragment(login, LoginFragment.class).getView();
        // Fields are reported one at a time, in this order: empty phone, empty password, then
        // phone format. No login request is sent.
        click(form.findViewById(R.id.tv_login));
        assertEquals("输入的手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_account, "12345678901");
        click(form.findViewById(R.id.tv_login));
        assertEquals("输入的密码不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_passward, "secret1");
        click(form.findViewById(R.id.tv_login));
        assertEquals("请输入正确的手机号码格式", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("login"));

        EditText password = form.findViewById(R.id.et_passward);
        // The eye icon switches the password between the visible and hidden input types.
        click(form.findViewById(R.id.iv_show));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        click(form.findViewById(R.id.iv_show));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        // The forgotten-password link only shows a toast.
        click(form.findViewById(R.id.tv_forget_passward));
        assertEquals("请联系客服重置密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerRefusesAMalformedPhoneAndAWrongCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_tab_register);
        View reg = fragment(login, RegisterFragment.class).getView();
        // This number fails the format check, so no code request reaches the server and the button
        // stays enabled.
        type(reg, R.id.et_phone, "23812345678");
        click(reg.findViewById(R.id.tv_get_code));
        assertEquals("请输入正确的手机号码格式", ShadowToast.getTextOfLatestToast());
        assertTrue(reg.findViewById(R.id.tv_get_code).isEnabled());
        assertNull(server.lastRequest("sendPhoneCode"));

        type(reg, R.id.et_phone, PHONE);
        click(reg.findViewById(R.id.tv_get_code));
        waitUntil(() -> server.lastCode(PHONE) != null);
        // Types whichever six-digit code differs from the one the server sent, so the check is
        // sure to fail.
        type(reg, R.id.et_verification_code, "000000".equals(server.lastCode(PHONE)) ? "111111" : "000000");
        type(reg, R.id.et_passward, "secret1");
        click(reg.findViewById(R.id.iv_select));
        click(reg.findViewById(R.id.tv_register));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused code leaves no saved user.
        assertNull(ExamApplication.getUserInfo());
    }

    @Test
    public void aVipSeesTheExpiryAndSettingsOffersNoLogoutToNobody() throws Exception {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // With no user logged in, settings hides the logout row.
        assertEquals(View.GONE, set.findViewById(R.id.ll_logout).getVisibility());

        registerThroughTheApp(PHONE, "secret1");
        long expire = 1937052000L;
        // The account is made VIP on the server only. The app learns of it when the me tab fetches
        // the user.
        server.setVip(PHONE, true, expire);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = openMeTab(main).getView();
        waitUntil(() -> "1".equals(ExamApplication.getUserInfo().getIsVip()));
        // The expected text formats the expiry seconds in local time as yyyy-MM-dd. Both the me
        // tab and the personal info screen must match it.
        String until = "到期时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(expire * 1000));
        assertEquals(until, text(me, R.id.tv_time));
        assertEquals("续费", text(me, R.id.tv_open_vip));

        click(me.findViewById(R.id.ll_account));
        // For a logged-in user, the account row opens personal info rather than login.
        PersonInfoActivity info = next(PersonInfoActivity.class);
        assertEquals(PHONE, text(info, R.id.tv_phone));
        assertEquals(until, text(info, R.id.tv_vip));
    }
}
