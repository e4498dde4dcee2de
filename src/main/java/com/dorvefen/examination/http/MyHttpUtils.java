/*
 * Sends form POSTs through OkGo and relays each of OkGo's string callbacks to a
 * MyHttpUtilsInterface, so the caller sees onStart, then onSuccess or onError, then onAfter.
 * Params are first turned into string form fields, and null values are dropped.
 */
package com.dorvefen.examination.http;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

public class MyHttpUtils {
    private Context context;

    public MyHttpUtils(Context context) {
        this.context = context;
    }

    /**
     * Posts params as form fields, each value sent as its String.valueOf; a null value is left
     * out. cacheKey names the request for a cache; no answer is cached.
     */
    public void doPost(String url, HttpHeaders headers, Map<String, ?> params, String cacheKey, final MyHttpUtilsInterface callback) {
        // A fresh map is built on every call, so {page: 2, name: null} goes out as the single
        // field page=2.
        Map<String, String> fields = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                fields.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        OkGo.<String>post(url)
                .headers(headers)
                .params(fields)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        callback.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        callback.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        // OkGo's onFinish is mapped to onAfter, so onAfter follows both a success
                        // and an error.
                        callback.onAfter();
                    }
                });
    }
}
