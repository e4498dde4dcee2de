package com.dorvefen.examination;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dorvefen.examination.stub.ExamServer;
import com.dorvefen.examination.utils.SharedPreferencesHelper;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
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
        SharedPreferencesHelper.init(RuntimeEnvironment.getApplication());
        server = new ExamServer();
        server.start();
        System.setProperty(OkGo.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(OkGo.BASE_URL_PROPERTY);
    }

    /** Runs the main looper until the condition holds; network answers arrive from other threads. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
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
        idle();
    }
}
