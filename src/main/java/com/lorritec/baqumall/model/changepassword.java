/*
 * Parsed reply with a code string and a message string, both getter-only.
 */
package com.lorritec.baqumall.model;

public class changepassword {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
