/*
 * Gson shape of the recommended-users reply: a code and a list of users, each with name, mobile,
 * registration text, rank, count and state.
 */
package com.lorritec.baqumall.member.model;

import java.util.List;

/** Reply of user/tuijian: recommended users. */
public class UserTuijianBean {

    private String code;
    private List<ListBean> list;

    public String getCode() {
        return code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String userName;
        private String mobile;
        private String regtimeStr;
        private String rank;
        /**
         * Kept as text, even when the server sends a number.
         */
        private String zhituiCount;
        /**
         * An int, so a missing key gives 0 and a non-numeric value fails the whole parse.
         */
        private int state;

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRegtimeStr() {
            return regtimeStr;
        }

        public String getRank() {
            return rank;
        }

        public String getZhituiCount() {
            return zhituiCount;
        }

        public int getState() {
            return state;
        }
    }
}
