/*
 * Login reply: a state, a message, and a token and mid under data.
 */
package com.dorvefen.examination.bean;

public class LoginBean {
    /**
     * An int, unlike the string state of the other replies, so LoginFragment compares it with 1001
     * directly.
     */
    private int state;
    private String msg;
    private DataBean data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String mid;

        public String getToken() {
            return token;
        }

        public String getMid() {
            return mid;
        }
    }
}
