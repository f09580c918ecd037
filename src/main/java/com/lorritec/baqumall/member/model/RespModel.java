package com.lorritec.baqumall.member.model;

/** Plain member-server reply: code "000" on success, error is the message. */
public class RespModel {

    private String code;
    private String error;

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
