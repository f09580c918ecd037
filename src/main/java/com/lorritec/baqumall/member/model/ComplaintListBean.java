/*
 * Gson shape shared by several member replies: a status code, error text and an optional list of
 * complaint entries. A reply without "list" leaves it null.
 */
package com.lorritec.baqumall.member.model;

import java.util.List;

/** Reply of msg/gainTousuList (also read for msg/addMsg, user/regist and the rice orders). */
public class ComplaintListBean {

    private String code;
    private String error;
    private List<ListBean> list;

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One complaint entry; Gson fills each field from the same-named key, and any absent key,
     * reply included, leaves its field null.
     */
    public static class ListBean {

        private String title;
        private String addtimeStr;
        private String content;
        private String reply;

        public String getTitle() {
            return title;
        }

        public String getAddtimeStr() {
            return addtimeStr;
        }

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }
    }
}
