package com.lorritec.baqumall.member.model;

/** One id of the list sent to user/weijihuoDeleteAll and KaitongAll. */
public class UserIdListBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
