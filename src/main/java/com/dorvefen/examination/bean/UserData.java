/*
 * Mutable holder for the logged-in user: every value is a string with a getter and setter, and
 * ExamApplication.setUserInfo stores the whole object at once.
 */
package com.dorvefen.examination.bean;

/**
 * The logged-in user, saved on the device as JSON.
 */
public class UserData {
    private String token;
    /**
     * Login fills uid from the server's mid; the separate mid field is not set there.
     */
    private String uid;
    private String phone;
    private String mid;
    private String nickName;
    private String imgHead;
    /**
     * The VIP flag and expiry stay null until something sets them, because login sets only token,
     * uid and phone.
     */
    private String isVip;
    private String vipExpire;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgHead() {
        return imgHead;
    }

    public void setImgHead(String imgHead) {
        this.imgHead = imgHead;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getVipExpire() {
        return vipExpire;
    }

    public void setVipExpire(String vipExpire) {
        this.vipExpire = vipExpire;
    }
}
