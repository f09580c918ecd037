package com.lorritec.baqumall.member.model;

/** Reply of user/checkTiYanNum: type "0" or "1". */
public class TiYanBean {

    private String type;

    public String getType() {
        return type;
    }
}
