package com.dorvefen.examination.utils;

import com.google.gson.Gson;

public class GsonUtil {
    /**
     * One instance for all callers. Gson is thread-safe, so concurrent calls may share it.
     */
    private static final Gson gson = new Gson();

    /**
     * Plain Gson parsing: a null or empty string gives null, malformed JSON throws.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
