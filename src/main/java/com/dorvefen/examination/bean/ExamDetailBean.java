/*
 * Reply model with a state string, a message and one data record whose seven values are all kept
 * as strings.
 */
package com.dorvefen.examination.bean;

public class ExamDetailBean {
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

    /**
     * Every value is a String, including score and numDone, so numbers need parsing first;
     * compared as text, "10" sorts before "9".
     */
    public static class DataBean {
        private String label;
        private String score;
        private String time;
        private String numDone;
        private String type;
        private String answer;
        private String intro;

        public String getLabel() {
            return label;
        }

        public String getScore() {
            return score;
        }

        public String getTime() {
            return time;
        }

        public String getNumDone() {
            return numDone;
        }

        public String getType() {
            return type;
        }

        public String getAnswer() {
            return answer;
        }

        public String getIntro() {
            return intro;
        }
    }
}
