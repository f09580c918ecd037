/*
 * Carries only the code string of the reply, with a getter and no setter.
 */
package com.lorritec.baqumall.model;

/** Reply of member/sendMobileCodeForLogin. */
public class SmsBean {

    private String code;

    public String getCode() {
        return code;
    }
}
