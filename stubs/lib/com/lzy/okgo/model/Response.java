// Stand-in for OkGo (com.lzy.okgo): only the members this app calls.
package com.lzy.okgo.model;

public class Response<T> {

    private final int code;
    private final T body;
    private final Throwable exception;

    /**
     * @param code      the HTTP status, or -1 when no answer came
     * @param body      the converted body, or null when no answer came
     * @param exception the failure, or null
     */
    public Response(int code, T body, Throwable exception) {
        this.code = code;
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
