/*
 * Reply model with a list of VIP price plans under data.lists, each with an id, a label, a price
 * and a valid time, all kept as strings.
 */
package com.dorvefen.examination.bean;

import java.util.List;

public class VipPriceListBean {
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
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private String id;
            private String label;
            /**
             * Text, not a number; it must be parsed before any arithmetic, e.g. "19.9" becomes
             * 19.9.
             */
            private String price;
            private String validTime;

            public String getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public String getPrice() {
                return price;
            }

            public String getValidTime() {
                return validTime;
            }
        }
    }
}
