// Stand-in for OkGo (com.lzy.okgo): only the members this app calls.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * A form POST. execute() calls onStart at once, sends the request on its own thread and hands
 * the answer back on the main thread.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public PostRequest(String url) {
        super(url);
    }

    /**
     * The URL as written, or, when the base-address property is set, that address followed by
     * the URL's path and query.
     */
    private String targetUrl() {
        // The base-address property is this stub's own; OkGo sends to the URL as written.
        String base = System.getProperty(OkGo.BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            return url;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String query = parsed.encodedQuery();
        return base + parsed.encodedPath() + (query == null ? "" : "?" + query);
    }

    @Override
    public void execute(final Callback<T> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        callback.onStart(this);

        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .url(targetUrl())
                .post(form.build());
        for (Map.Entry<String, String> entry : headers.getHeaders().entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        final okhttp3.Request request = builder.build();

        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                Response<T> response;
                try {
                    okhttp3.Response answer = CLIENT.newCall(request).execute();
                    try {
                        // Any status outside 200–299 goes to onError here, while OkGo sends only
                        // 404 and 5xx there.
                        ok = answer.isSuccessful();
                        // A runtime exception from convertResponse ends this thread with no
                        // callback, where OkGo reports it through onError.
                        response = new Response<>(answer.code(), callback.convertResponse(answer.body().string()), null);
                    } finally {
                        answer.close();
                    }
                } catch (IOException e) {
                    ok = false;
                    response = new Response<>(-1, null, e);
                }
                final boolean success = ok;
                final Response<T> result = response;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(result);
                        }
                        callback.onFinish();
                    }
                });
            }
        }).start();
    }
}
