/*
 * Reply model that nests the payment fields two levels deep, at data.weixinPay, beside a state and
 * a message.
 */
package com.dorvefen.examination.bean;

/**
 * An order made for a WeChat payment: the fields the WeChat SDK's pay request takes.
 */
public class WxPayCreatOrderBean {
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
        private WeixinPayBean weixinPay;

        public WeixinPayBean getWeixinPay() {
            return weixinPay;
        }

        /**
         * Each value stays a string, timestamp included, so it can be passed on exactly as it
         * arrived without number formatting.
         */
        public static class WeixinPayBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            /**
             * Given by the server and returned as is; nothing in this class builds or checks it.
             */
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
