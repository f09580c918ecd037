/*
 * Parsed reply holding only a code string, read through its getter.
 */
package com.lorritec.baqumall.model;

public class addcartBanck {

    private String code;

    public String getCode() {
        return code;
    }
}
