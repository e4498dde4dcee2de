// Stand-in for OkGo (com.lzy.okgo): only the members this app calls.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {

    /**
     * System property that, when set (for example http://127.0.0.1:8123), sends every request to
     * that base address, keeping the path and query of the URL written in the code.
     */
    public static final String BASE_URL_PROPERTY = "okgo.baseUrl";

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
