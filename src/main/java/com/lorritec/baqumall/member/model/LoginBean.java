/*
 * Gson shape of the sign-in and home replies: a code and error, a status string, the member as a
 * nested UserBean, and a set of counters kept as strings. Each field is filled only from the
 * same-named JSON key, so a key missing from a reply leaves its field null. Nothing here converts
 * the counters to numbers.
 */
package com.lorritec.baqumall.member.model;

/** Reply of user/login and user/shouye: the member plus home-page counters. */
public class LoginBean {

    private String code;
    private String error;
    private String status;
    private UserBean user;
    /**
     * The underscores stay in these names because Gson matches JSON key names exactly.
     */
    private String child_count_real;
    private String child_count;
    /**
     * These are String fields, so a JSON number sent by the server is still read, and kept as its
     * text.
     */
    private String b56;
    private String b80;
    private String b81;
    private String b82;
    private String b83;
    private String b84;
    private String b85;
    private String b009;
    private String b014;

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public UserBean getUser() {
        return user;
    }

    public String getChild_count_real() {
        return child_count_real;
    }

    public String getChild_count() {
        return child_count;
    }

    public String getB56() {
        return b56;
    }

    public String getB80() {
        return b80;
    }

    public String getB81() {
        return b81;
    }

    public String getB82() {
        return b82;
    }

    public String getB83() {
        return b83;
    }

    public String getB84() {
        return b84;
    }

    public String getB85() {
        return b85;
    }

    public String getB009() {
        return b009;
    }

    public String getB014() {
        return b014;
    }
}
