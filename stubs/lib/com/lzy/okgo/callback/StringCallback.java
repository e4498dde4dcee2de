// Stand-in for OkGo (com.lzy.okgo): only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(String body) {
        return body;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
    }

    /**
     * The failure is dropped silently here, where OkGo's own callback base prints the exception's
     * stack trace.
     */
    @Override
    public void onError(Response<String> response) {
    }

    @Override
    public void onFinish() {
    }
}
