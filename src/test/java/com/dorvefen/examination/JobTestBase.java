package com.dorvefen.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvefen.examination.exercises.MainActivity;
import com.dorvefen.examination.exercises.login.LoginActivity;
import com.dorvefen.examination.exercises.login.RegisterFragment;
import com.dorvefen.examination.exercises.me.MeFragment;
import com.dorvefen.examination.stub.ExamServer;
import com.dorvefen.examination.utils.SharedPreferencesHelper;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each test against a fresh backend stand-in on loopback, with the app's saved settings empty.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected ExamServer server;

    @Before
    public void startServer() throws Exception {
        // SharedPreferencesHelper keeps the first preferences it was given; each test has new ones.
        Field instance = SharedPreferencesHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The static field was just set to null, so init takes this test's application.
        SharedPreferencesHelper.init(RuntimeEnvironment.getApplication());
        server = new ExamServer();
        server.start();
        // OkGo reads this in place of the app's base URL, so every request in the test goes to
        // this server.
        System.setProperty(OkGo.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so a later test does not post to a stopped server.
        System.clearProperty(OkGo.BASE_URL_PROPERTY);
    }

    /** Runs the main looper until the condition holds; network answers arrive from other threads. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Ten seconds. After that the test fails instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before each check, so callbacks that network threads posted have run.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            Thread.sleep(20);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        // Runs what the click posted to the main looper before the caller asserts.
        idle();
    }

    /** Waits until the last request of that name reached the stand-in with the field set to the value. */
    protected void waitForRequest(String name, String field, String value) throws Exception {
        waitUntil(() -> {
            Map<String, String> request = server.lastRequest(name);
            // Null until a request with that name arrives. A later request replaces it, so only
            // the latest counts.
            return request != null && value.equals(request.get(field));
        });
    }

    /** Builds the activity the app started last, after checking its class. */
    protected static <T extends Activity> T next(Class<T> cls) {
        // Robolectric removes the intent it returns. If nothing was started, it returns null and
        // getComponent throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        // Null when no fragment of that class is attached.
        return null;
    }

    protected static MeFragment openMeTab(MainActivity main) throws InterruptedException {
        Thread.sleep(600); // the me tab takes a click only when the last accepted one is 500 ms old
        click(main, R.id.ll_me);
        return fragment(main, MeFragment.class);
    }

    /** Registers through the app's register tab, which logs the new user in. */
    protected void registerThroughTheApp(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_tab_register);
        View reg = fragment(login, RegisterFragment.class).getView();
        type(reg, R.id.et_phone, phone);
        click(reg.findViewById(R.id.tv_get_code));
        // The code that was sent is read back from the server and typed in, as a user would.
        waitUntil(() -> server.lastCode(phone) != null);
        type(reg, R.id.et_verification_code, server.lastCode(phone));
        type(reg, R.id.et_passward, password);
        // Accepts the user agreement. Without it, register is refused locally.
        click(reg.findViewById(R.id.iv_select));
        click(reg.findViewById(R.id.tv_register));
        // The login screen finishes only once register and the login after it have both succeeded.
        waitUntil(login::isFinishing);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** Lays the list out and returns the view with this id in the row at that position. */
    protected static View row(RecyclerView list, int position, int id) {
        // An exact 1080x1920 size makes the list bind rows. findViewHolderForAdapterPosition is
        // null for rows that are not laid out.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Throws NullPointerException for a position outside the laid-out area.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The view of the pager's current page. */
    protected static View page(ViewPager pager) {
        // Assumes the pager's pages are Fragments.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** The resource the view's background was made from. */
    protected static int background(View view) {
        // Compares by the resource id Robolectric recorded, not by drawable identity.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    protected static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
