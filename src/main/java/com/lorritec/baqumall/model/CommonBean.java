/*
 * Carries a code and a message string, both null until assigned.
 */
package com.lorritec.baqumall.model;

public class CommonBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
