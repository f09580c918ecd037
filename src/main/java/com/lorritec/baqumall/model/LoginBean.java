/*
 * Holds a code and a list of MemberInfo objects rather than a single member.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class LoginBean {

    private String code;
    private List<MemberInfo> data;

    public String getCode() {
        return code;
    }

    public List<MemberInfo> getData() {
        return data;
    }
}
