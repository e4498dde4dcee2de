/*
 * Reply model with only a state and a message.
 */
package com.dorvefen.examination.bean;

public class MsgBean {
    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
