/*
 * Reply model holding a state string, a message and, under data, a single phone number; it offers
 * getters only.
 */
package com.dorvefen.examination.bean;

public class CustomerPhoneBean {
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
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
