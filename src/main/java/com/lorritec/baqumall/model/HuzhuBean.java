/*
 * Carries three strings, code, memberId and message, each read-only and null until assigned.
 */
package com.lorritec.baqumall.model;

public class HuzhuBean {

    private String code;
    private String memberId;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMessage() {
        return message;
    }
}
