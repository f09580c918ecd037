/*
 * Member profile parsed by Gson from the sign-in reply. id is the only field with a setter, so
 * every other value changes only when a new reply is parsed.
 */
package com.lorritec.baqumall.member.model;

import java.io.Serializable;

/** The signed-in mutual-aid member; Serializable as it goes into an Intent and SpUtil.putObject. */
public class UserBean implements Serializable {

    /**
     * The value the member screens send as "userId". Because it is an int, a non-numeric value in
     * the JSON makes the whole parse fail.
     */
    private int id;
    private String mobile;
    private String rank;
    private String userLogo;
    private String duomibi;
    private int lun;
    private int isModify;
    /**
     * Unlike LoginBean's string counters, these are doubles, and an absent key leaves 0.0.
     */
    private double b0;
    private double b2;
    private double b3;
    private double b5;
    private double b6;
    private String userName;
    /**
     * These keys have the same names as the pair details that OrderDetlActivity displays.
     */
    private String kaihuhang;
    private String kaihuming;
    private String yinhangzh;
    private String kaihuAddress;
    private String wx;
    private String zfb;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRank() {
        return rank;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getDuomibi() {
        return duomibi;
    }

    public int getLun() {
        return lun;
    }

    public int getIsModify() {
        return isModify;
    }

    public double getB0() {
        return b0;
    }

    public double getB2() {
        return b2;
    }

    public double getB3() {
        return b3;
    }

    public double getB5() {
        return b5;
    }

    public double getB6() {
        return b6;
    }

    public String getUserName() {
        return userName;
    }

    public String getKaihuhang() {
        return kaihuhang;
    }

    public String getKaihuming() {
        return kaihuming;
    }

    public String getYinhangzh() {
        return yinhangzh;
    }

    public String getKaihuAddress() {
        return kaihuAddress;
    }

    public String getWx() {
        return wx;
    }

    public String getZfb() {
        return zfb;
    }
}
