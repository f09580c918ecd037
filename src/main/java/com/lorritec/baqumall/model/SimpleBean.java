/*
 * Parsed status of a simple request: a success flag, which is false unless set, and a code string.
 */
package com.lorritec.baqumall.model;

/** Reply of index/addwantBuy. */
public class SimpleBean {

    private boolean success;
    private String code;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }
}
