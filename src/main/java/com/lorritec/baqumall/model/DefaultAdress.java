/*
 * Holds only a code string, exposed read-only through getCode.
 */
package com.lorritec.baqumall.model;

public class DefaultAdress {

    private String code;

    public String getCode() {
        return code;
    }
}
