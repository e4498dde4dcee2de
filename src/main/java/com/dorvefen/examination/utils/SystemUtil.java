package com.dorvefen.examination.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class SystemUtil {
    /**
     * If this name or the key below changes, the fallback id is lost and a new random one is made.
     */
    private static final String FILE_NAME = "device";
    private static final String KEY_UUID = "device_uuid";

    /**
     * The device id the backend knows this device by: the phone's device id when the phone-state
     * permission is held and it has one, else ANDROID_ID, else a random id made once and kept.
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        // The device id is read only with the phone-state permission. Without it, the next two
        // sources are tried.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId = tm.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    return deviceId;
                }
            } catch (SecurityException e) {
                // newer systems refuse the device id to ordinary apps; fall through
            }
        }
        // Needs no permission. A null or empty value falls through to the kept random id.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String uuid = preferences.getString(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is on disk before it is returned, and later
            // calls read back the same one.
            preferences.edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }
}
