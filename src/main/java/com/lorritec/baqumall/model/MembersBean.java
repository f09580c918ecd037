package com.lorritec.baqumall.model;

/** Reply of member/members (APIService.getMembers); data is the member kept in AppHolder. */
public class MembersBean {

    private String code;
    private MemberInfo data;

    public String getCode() {
        return code;
    }

    public MemberInfo getData() {
        return data;
    }
}
