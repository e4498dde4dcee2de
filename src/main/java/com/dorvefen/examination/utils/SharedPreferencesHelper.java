/*
 * Stores and reads app values in one private preferences file, "app_data", through a single shared
 * instance. init must run once with a Context before getInstance is used, or getInstance throws;
 * later init calls return the first instance and ignore their Context. Scalar values are sent to
 * the matching typed getter or setter by the simple class name of the value or its default. String
 * sets under a key support adding, removing and membership checks, and every write commits
 * synchronously.
 */
package com.dorvefen.examination.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SharedPreferencesHelper {

    public static final String USER_INFO = "user_info";
    public static final String USER_IS_AGREE_TEXT = "user_is_agree_text";
    public static final String SELECTED_KIND_ID = "selected_kind_id";
    public static final String SELECTED_FIRST_KIND_ID = "selected_first_kind_id";
    public static final String SELECTED_SECOND_KIND_ID = "selected_second_kind_id";


    /**
     * Static, so the constructor sets it once and every caller shares it through the one instance.
     */
    private static SharedPreferences mSharedPreferences;
    private static final String FILE_NAME = "app_data";
    private static SharedPreferencesHelper instance = null;

    private SharedPreferencesHelper(Context context) {
        mSharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads calling it first cannot build two instances; getInstance only
     * reads the field and is not synchronized.
     */
    public synchronized static SharedPreferencesHelper init(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context);
        }
        return instance;
    }

    public static SharedPreferencesHelper getInstance() {
        if (instance == null) {
            throw new RuntimeException("class should init!");
        }
        return instance;
    }

    /**
     * 保存数据
     */
    public void saveData(String key, Object data) {
        // The simple class name picks the branch, so an Integer 5 goes to putInt. Any other type,
        // such as Double, matches no branch, and the commit then writes nothing. A null data
        // throws NullPointerException here.
        String type = data.getClass().getSimpleName();
        SharedPreferences.Editor editor = mSharedPreferences.edit();

        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) data);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) data);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) data);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) data);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) data);
        }

        // commit writes synchronously, and its boolean result is not checked.
        editor.commit();
    }

    /**
     * 保存数据
     */
    public void WriteDataOver(Map<String, Object> strings) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();

        for (String key : strings.keySet()) {
            // All entries go into one editor, so every supported value is committed together. A
            // null value throws here before anything is committed.
            String type = strings.get(key).getClass().getSimpleName();
            if ("Integer".equals(type)) {
                editor.putInt(key, (Integer) strings.get(key));
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, (Boolean) strings.get(key));
            } else if ("String".equals(type)) {
                editor.putString(key, (String) strings.get(key));
            } else if ("Float".equals(type)) {
                editor.putFloat(key, (Float) strings.get(key));
            } else if ("Long".equals(type)) {
                editor.putLong(key, (Long) strings.get(key));
            }
        }
        editor.commit();

    }

    /**
     * @param strings 默认值一定要填！！否则会出错！！
     */
    public Map<String, Object> ReadDataOver(Map<String, Object> strings) {
        // The result holds only keys whose default has a supported type. A saved key returns its
        // saved value and an unsaved one returns its default, so {"count": 0} yields {"count": 0}
        // until count is saved.
        Map<String, Object> datas = new HashMap<>();
        for (String key : strings.keySet()) {
            // A null default throws here, which is why the parameter note insists that defaults be
            // given.
            String type = strings.get(key).getClass().getSimpleName();
            if ("Integer".equals(type)) {
                datas.put(key, mSharedPreferences.getInt(key, (Integer) strings.get(key)));
            } else if ("Boolean".equals(type)) {
                datas.put(key, mSharedPreferences.getBoolean(key, ((Boolean) strings.get(key))));
            } else if ("String".equals(type)) {
                datas.put(key, mSharedPreferences.getString(key, (String) strings.get(key)));
            } else if ("Float".equals(type)) {
                datas.put(key, mSharedPreferences.getFloat(key, (Float) strings.get(key)));
            } else if ("Long".equals(type)) {
                datas.put(key, mSharedPreferences.getLong(key, (Long) strings.get(key)));
            }
        }
        return datas;
    }


    /**
     * 获取保存的数据
     */
    public Object getData(String key, Object defaultData) {
        // The default's type chooses the getter, so getData("k", 0) reads an int and returns it
        // boxed. If the stored value has another type, the platform getter throws
        // ClassCastException.
        String type = defaultData.getClass().getSimpleName();

        if ("Integer".equals(type)) {
            return mSharedPreferences.getInt(key, (Integer) defaultData);
        } else if ("Boolean".equals(type)) {
            return mSharedPreferences.getBoolean(key, (Boolean) defaultData);
        } else if ("String".equals(type)) {
            return mSharedPreferences.getString(key, (String) defaultData);
        } else if ("Float".equals(type)) {
            return mSharedPreferences.getFloat(key, (Float) defaultData);
        } else if ("Long".equals(type)) {
            return mSharedPreferences.getLong(key, (Long) defaultData);
        }

        // Reached for unsupported default types, so callers must allow for null.
        return null;
    }


    public String getString(String key, String defValue) {
        return mSharedPreferences.getString(key, defValue);
    }

    public void saveString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).commit();
    }

    public void removeString(String key) {
        // Removes the key whatever type of value it holds, not only strings.
        mSharedPreferences.edit().remove(key).commit();
    }
    public void removeOne(String stringSetKey, String value) {
        // A missing key means there is nothing to remove, so no write happens.
        Set<String> set = mSharedPreferences.getStringSet(stringSetKey, null);
        if (set == null) {
            return;
        }
        // the stored set must not be modified in place
        set = new HashSet<>(set);
        // Removing a value that is not present still rewrites the unchanged set.
        set.remove(value);
        mSharedPreferences.edit().putStringSet(stringSetKey, set).commit();
    }

    public void saveOne(String stringSetKey, String value) {
        Set<String> set = mSharedPreferences.getStringSet(stringSetKey, null);
        if (set == null) {
            // The first value saved under a key creates the set.
            set = new HashSet<>();
        } else {
            // the stored set must not be modified in place
            set = new HashSet<>(set);
        }
        // Adding a value that is already present leaves the set unchanged.
        set.add(value);
        mSharedPreferences.edit().putStringSet(stringSetKey, set).commit();
    }

    public boolean isContains(String stringSetKey, String value) {
        Set<String> set = mSharedPreferences.getStringSet(stringSetKey, null);
        // A key that was never saved reports false for any value.
        if (set == null) {
            return false;
        }
        return set.contains(value);
    }



}
