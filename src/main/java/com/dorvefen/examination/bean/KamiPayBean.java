/*
 * Reply model with a state string, a message and an expire value under data, kept as a string.
 */
package com.dorvefen.examination.bean;

public class KamiPayBean {
    private String state;
    private String msg;
    private DataBean data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String expire;

        public String getExpire() {
            return expire;
        }
    }
}
