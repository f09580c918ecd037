/*
 * Process-wide holder for the signed-in member and a phone string, reached through getInstence.
 */
package com.lorritec.baqumall.member.model;

public class AppHolder {

    private String phone;
    private UserBean member;

    // 私有化构造函数

    private AppHolder() {
    }

    /**
     * The nested holder class creates the single instance on first call; the fields themselves are
     * plain, unsynchronized state.
     */
    public static AppHolder getInstence() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static AppHolder instance = new AppHolder();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public UserBean getMember() {
        return member;
    }

    public void setMember(UserBean member) {
        this.member = member;
    }
}
