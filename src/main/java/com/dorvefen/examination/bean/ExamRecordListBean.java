/*
 * Reply model whose data is a list of records, each with an exam id, a score and a creation time,
 * all as strings.
 */
package com.dorvefen.examination.bean;

import java.util.List;

/**
 * The caller's saved exams.
 */
public class ExamRecordListBean {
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
        private String idExamination;
        private String score;
        /**
         * Seconds since the epoch.
         */
        private String createdAt;

        public String getIdExamination() {
            return idExamination;
        }

        public String getScore() {
            return score;
        }

        /**
         * Returns the raw text; turning it into Java milliseconds means multiplying by 1000, so
         * "1600000000" becomes 1600000000000.
         */
        public String getCreatedAt() {
            return createdAt;
        }
    }
}
