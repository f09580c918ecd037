/*
 * Parsed reply of a code and a list of TakeAddress entries, so each entry is already the
 * Serializable address type.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class addressList {

    private String code;
    private List<TakeAddress> data;

    public String getCode() {
        return code;
    }

    public List<TakeAddress> getData() {
        return data;
    }
}
