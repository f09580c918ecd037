/*
 * Holds a member's profile fields: id, firstname, the mobile, email, qq and weixin strings, card
 * fields, gender, age, birthday, area, enabled, fenxiaoSter, rank and qrCode. Callers read them
 * through getters.
 */
package com.lorritec.baqumall.model;

/** The signed-in mall member (AppHolder.getMemberInfo); also the data of MembersBean and LoginBean. */
public class MemberInfo {

    private String id;
    private String firstname;
    private String mobile;
    private String img;
    private String card;
    /**
     * gender and age are ints and read 0 when absent, which cannot be told apart from a real 0.
     */
    private int gender;
    private int age;
    private String birthday;
    private String email;
    private String qq;
    private String weixin;
    private String area;
    private String cardFront;
    private String cardReverse;
    /**
     * enabled is a String, not a boolean, so its values are compared as text.
     */
    private String enabled;
    private String fenxiaoSter;
    /**
     * rank is a float, holding about seven significant digits; 0.1f is stored as
     * 0.100000001490116....
     */
    private float rank;
    private String qrCode;

    public String getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    /**
     * setFirstname is the only setter, so firstname is the one field a caller can change on an
     * existing MemberInfo.
     */
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImg() {
        return img;
    }

    public String getCard() {
        return card;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getQq() {
        return qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getArea() {
        return area;
    }

    public String getCardFront() {
        return cardFront;
    }

    public String getCardReverse() {
        return cardReverse;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getFenxiaoSter() {
        return fenxiaoSter;
    }

    public float getRank() {
        return rank;
    }

    public String getQrCode() {
        return qrCode;
    }
}
