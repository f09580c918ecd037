/*
 * Gson shape of the not-yet-activated users reply: a code and a list of id and name pairs. An
 * absent list stays null.
 */
package com.lorritec.baqumall.member.model;

import java.util.List;

/** Reply of user/weijihuo: not yet activated users. */
public class WeiJihuoBean {

    private String code;
    private List<ListBean> list;

    public String getCode() {
        return code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * The id is text, the same form UserIdListBean holds.
         */
        private String id;
        private String userName;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }
    }
}
