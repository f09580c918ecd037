/*
 * Holds the registration result as a code string and a message text, both null when absent.
 */
package com.lorritec.baqumall.model;

/** Reply of member/regist. */
public class Regist {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
