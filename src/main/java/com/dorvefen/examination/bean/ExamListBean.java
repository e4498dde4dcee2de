/*
 * Models one exam reply as nested classes: data holds the exam id and a list of questions, and
 * each question holds its options. Server values are private with getters only, while isCollection
 * and the three answering fields are public with no setters, so code changes them by assigning the
 * field directly. A newly constructed question starts as not complete with empty answer strings.
 */
package com.dorvefen.examination.bean;

import java.util.List;

/**
 * One mock exam; also saved with my answers as the report's jsonData.
 */
public class ExamListBean {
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
        private String idExamination;
        private List<QuestionsBean> questions;

        public String getIdExamination() {
            return idExamination;
        }

        /**
         * The list reference itself is returned, so changes a caller makes to it or to its
         * questions change this bean.
         */
        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public static class QuestionsBean {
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
            private List<OptionsBean> options;
            /**
             * "1" when collected, else "0".
             */
            public String isCollection;
            // my answering in this exam; not from the server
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

            public List<OptionsBean> getOptions() {
                return options;
            }

            /**
             * Returns the public field of the same name; reading either way gives the same value.
             */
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

                public int getIsRight() {
                    return isRight;
                }
            }
        }
    }
}
