// Stand-in for OkGo (com.lzy.okgo): only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Receives a request's progress on the main thread: onStart, then onSuccess or onError, then
 * onFinish.
 */
public interface Callback<T> {

    /** Turns the answer's body text into the type the callback receives. */
    T convertResponse(String body);

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
