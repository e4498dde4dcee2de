/*
 * Models the category tree as three nested classes, one per level: DataBean for the top,
 * ChildrenBeanX for the middle and ChildrenBean for the leaves. Each node has an int id and a
 * label, and only the top two levels have a children list.
 */
package com.dorvefen.examination.bean;

import java.util.List;

/**
 * The three-level job-category tree.
 */
public class JobKindsBean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Ids are int here, while ExamApplication keeps the chosen ids as strings, so a caller
         * storing one converts it, e.g. 12 to "12".
         */
        private int idJobCategory;
        private String label;
        private List<ChildrenBeanX> children;

        public int getIdJobCategory() {
            return idJobCategory;
        }

        public String getLabel() {
            return label;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX {
            private int idJobCategory;
            private String label;
            private List<ChildrenBean> children;

            public int getIdJobCategory() {
                return idJobCategory;
            }

            public String getLabel() {
                return label;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean {
                private int idJobCategory;
                private String label;

                public int getIdJobCategory() {
                    return idJobCategory;
                }

                public String getLabel() {
                    return label;
                }
            }
        }
    }
}
