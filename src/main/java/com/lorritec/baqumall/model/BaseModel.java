/*
 * Holds only a code string, read through getCode; it is null until set.
 */
package com.lorritec.baqumall.model;

public class BaseModel {

    private String code;

    public String getCode() {
        return code;
    }
}
