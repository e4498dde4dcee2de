/*
 * Reply model for an exam report: a score and counts of correct, wrong and remaining questions as
 * strings, plus the answered exam as embedded JSON.
 */
package com.dorvefen.examination.bean;

public class ExamReportBean {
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
        private String score;
        private String numCorrect;
        private String numWrong;
        private String numRemain;
        /**
         * The exam with my answers, as the JSON of an ExamListBean.
         */
        private String jsonData;

        public String getScore() {
            return score;
        }

        public String getNumCorrect() {
            return numCorrect;
        }

        public String getNumWrong() {
            return numWrong;
        }

        public String getNumRemain() {
            return numRemain;
        }

        /**
         * Returns the JSON text itself; it has to be parsed again into an ExamListBean to reach
         * the questions.
         */
        public String getJsonData() {
            return jsonData;
        }
    }
}
