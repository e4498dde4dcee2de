/*
 * Models a list reply of practice questions, each with its options. Server values are private with
 * getters, while isCollection and the three answering fields are public, so code changes them by
 * direct assignment. The answering fields start as not complete with empty strings.
 */
package com.dorvefen.examination.bean;

import java.util.List;

/**
 * Practice questions, also the collected and the wrong ones.
 */
public class PracticeListBean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The bean's own list reference is returned, so removing an item from it removes it from this
     * reply as well.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Mirrors ExamListBean's question field for field apart from answersWrong and createdAt, but
     * the two are separate classes and one cannot be cast to the other.
     */
    public static class DataBean {
        private String idQuestion;
        /**
         * "1" single choice, "2" multiple choice, "3" true/false.
         */
        private String type;
        private String question;
        private String imgUrl;
        /**
         * The right keys ("A" or "A,C"), or "1"/"0" for true/false.
         */
        private String answers;
        private String analysis;
        /**
         * My wrong answer, in the form of answers.
         */
        private String answersWrong;
        /**
         * Seconds since the epoch.
         */
        private String createdAt;
        private List<OptionsBean> options;
        /**
         * "1" when collected, else "0".
         */
        public String isCollection;
        // my answering on this device; not from the server
        public boolean isComplete = false;
        public String myAnswers = "";
        public String mySelectAnwserId = "";

        public String getIdQuestion() {
            return idQuestion;
        }

        public String getType() {
            return type;
        }

        public String getQuestion() {
            return question;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAnswers() {
            return answers;
        }

        public String getAnalysis() {
            return analysis;
        }

        /**
         * Text in the same form as answers, so a multiple-choice wrong answer such as "B,D" is
         * compared as a whole string or split on commas.
         */
        public String getAnswersWrong() {
            return answersWrong;
        }

        /**
         * Seconds as text; multiply by 1000 to get a Java millisecond time.
         */
        public String getCreatedAt() {
            return createdAt;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public boolean getIsComplete() {
            return isComplete;
        }

        public String getMyAnswers() {
            return myAnswers;
        }

        public String getMySelectAnwserId() {
            return mySelectAnwserId;
        }

        public static class OptionsBean {
            private String idOption;
            private String answerKey;
            private String content;
            private String imgUrl;
            /**
             * 1 for a right option, 0 otherwise.
             */
            private int isRight;

            public String getIdOption() {
                return idOption;
            }

            public String getAnswerKey() {
                return answerKey;
            }

            public String getContent() {
                return content;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            /**
             * Despite the is-prefix it returns the int flag, 1 or 0, not a boolean, so test it
             * with == 1.
             */
            public int isIsRight() {
                return isRight;
            }
        }
    }
}
