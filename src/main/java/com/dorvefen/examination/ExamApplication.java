/*
 * Keeps the application context in a static field and offers static getters and setters that read
 * and write the user's category choices, agreement flag and login in shared preferences. Each
 * accessor goes through SharedPreferencesHelper.getInstance(), so onCreate must have called
 * SharedPreferencesHelper.init first. The logged-in user is stored as one JSON string, converted
 * with GsonUtil in both directions.
 */
package com.dorvefen.examination;

import android.app.Application;
import android.content.Context;

import com.dorvefen.examination.bean.UserData;
import com.dorvefen.examination.utils.GsonUtil;
import com.dorvefen.examination.utils.SharedPreferencesHelper;

public class ExamApplication extends Application {
    /**
     * Set once in onCreate; getContext returns null if it is read before the application has been
     * created.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Must run before any of the static accessors below reach the helper's instance.
        SharedPreferencesHelper.init(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The chosen third-level category, "" until one is saved.
     */
    public static String getNowKindId() {
        return SharedPreferencesHelper.getInstance().getString(SharedPreferencesHelper.SELECTED_KIND_ID, "");
    }

    public static void setNowKindId(String kindId) {
        SharedPreferencesHelper.getInstance().saveString(SharedPreferencesHelper.SELECTED_KIND_ID, kindId);
    }

    /**
     * Stored the same way as the third-level id under its own key; each of the three levels reads
     * "" until a value is saved.
     */
    public static String getFirstKindId() {
        return SharedPreferencesHelper.getInstance().getString(SharedPreferencesHelper.SELECTED_FIRST_KIND_ID, "");
    }

    public static void setFirstKindId(String kindId) {
        SharedPreferencesHelper.getInstance().saveString(SharedPreferencesHelper.SELECTED_FIRST_KIND_ID, kindId);
    }

    public static String getSecondKindId() {
        return SharedPreferencesHelper.getInstance().getString(SharedPreferencesHelper.SELECTED_SECOND_KIND_ID, "");
    }

    public static void setSecondKindId(String kindId) {
        SharedPreferencesHelper.getInstance().saveString(SharedPreferencesHelper.SELECTED_SECOND_KIND_ID, kindId);
    }

    public static boolean getUserIsAgree() {
        // setUserIsAgree saves a boolean through saveData, so it is read back through getData with
        // a Boolean default of false and unboxed by the cast.
        return (Boolean) SharedPreferencesHelper.getInstance().getData(SharedPreferencesHelper.USER_IS_AGREE_TEXT, false);
    }

    public static void setUserIsAgree(boolean isAgree) {
        SharedPreferencesHelper.getInstance().saveData(SharedPreferencesHelper.USER_IS_AGREE_TEXT, isAgree);
    }

    /**
     * The logged-in user saved as JSON, or null when no one is logged in.
     */
    public static UserData getUserInfo() {
        // The default here is null, not "", and that value is what is handed to GsonUtil when no
        // user is saved.
        String json = SharedPreferencesHelper.getInstance().getString(SharedPreferencesHelper.USER_INFO, null);
        return GsonUtil.fromJson(json, UserData.class);
    }

    /**
     * Saves the user; null removes the saved user (log out).
     */
    public static void setUserInfo(UserData userData) {
        if (userData == null) {
            SharedPreferencesHelper.getInstance().removeString(SharedPreferencesHelper.USER_INFO);
        } else {
            // The whole object is written each time, so a caller changing one field must pass back
            // the complete UserData.
            SharedPreferencesHelper.getInstance().saveString(SharedPreferencesHelper.USER_INFO, GsonUtil.toJson(userData));
        }
    }
}
