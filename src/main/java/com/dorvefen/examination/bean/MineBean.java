/*
 * Reply model whose data carries the user's profile and VIP status, every value as a string.
 */
package com.dorvefen.examination.bean;

public class MineBean {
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
        private String mid;
        private String nickName;
        private String imgHead;
        /**
         * "1" for a VIP, "0" otherwise.
         */
        private String isVip;
        /**
         * Seconds since the epoch.
         */
        private String vipExpire;

        public String getPhone() {
            return phone;
        }

        public String getMid() {
            return mid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImgHead() {
            return imgHead;
        }

        /**
         * Compare with "1"; the flag is text, not a boolean.
         */
        public String getIsVip() {
            return isVip;
        }

        /**
         * Returns seconds as text; compare it with System.currentTimeMillis() / 1000, since
         * 1700000000 checked against 1700000000000 milliseconds would always look expired.
         */
        public String getVipExpire() {
            return vipExpire;
        }
    }
}
