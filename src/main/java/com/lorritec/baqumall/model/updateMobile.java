/*
 * Parsed reply with a code string and a message string, each read through a getter.
 */
package com.lorritec.baqumall.model;

/** Reply of member/updateMobile. */
public class updateMobile {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
