/*
 * Gson shape of the unpaid-users reply: a code and a list of entries, each holding only a bank
 * user name and a mobile number.
 */
package com.lorritec.baqumall.member.model;

import java.util.List;

/** Reply of user/weidakuan: users who have not paid yet. */
public class WeidakuanListBean {

    private String code;
    /**
     * Stays null when the reply has no "usersList" key.
     */
    private List<UsersListBean> usersList;

    public String getCode() {
        return code;
    }

    public List<UsersListBean> getUsersList() {
        return usersList;
    }

    public static class UsersListBean {

        private String bankUser;
        private String mobile;

        public String getBankUser() {
            return bankUser;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
