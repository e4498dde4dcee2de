// Stand-in for OkGo (com.lzy.okgo): only the members this app calls.
package com.lzy.okgo.request.base;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request being built: URL, headers and form fields. R is the concrete type that the chained
 * setters return.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders httpHeaders) {
        headers.getHeaders().putAll(httpHeaders.getHeaders());
        return (R) this;
    }

    /**
     * Adds the entries as form fields.
     */
    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        params.putAll(map);
        return (R) this;
    }

    public abstract void execute(Callback<T> callback);
}
