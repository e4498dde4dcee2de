/*
 * Mutable holder for one int, sginID, which is set by the constructor, replaced by the setter and
 * read by the getter.
 */
package com.dorvefen.examination.event;

public class MessageEventPay {
    int sginID;

    public MessageEventPay(int sginID) {

        this.sginID = sginID;
    }

    public int getSginID() {
        return sginID;
    }

    public void setSginID(int sginID) {
        this.sginID = sginID;
    }
}
