/*
 * Holds a single code string with a getter and no setter.
 */
package com.lorritec.baqumall.model;

public class DeleteHistoryBean {

    private String code;

    public String getCode() {
        return code;
    }
}
