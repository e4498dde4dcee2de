package com.dorvefen.examination.http;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Callbacks of one request, all on the main thread: onStart, then onSuccess (2xx) or onError
 * (any other answer, or no connection), then onAfter.
 */
public interface MyHttpUtilsInterface {
    void onStart(Request<String, ? extends Request> request);

    void onSuccess(Response<String> response);

    void onError(Response<String> response);

    /**
     * Always comes last, whatever the outcome, so cleanup placed here runs after success and after
     * failure.
     */
    void onAfter();
}
