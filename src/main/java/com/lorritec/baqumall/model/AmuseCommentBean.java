/*
 * Gson shape of a comment-list reply: a code and a list of comments, each holding a member name, a
 * creation time and the text.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class AmuseCommentBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String memberName;
        /**
         * A long, so a missing key gives 0 and a non-integer value fails the parse.
         */
        private long createTime;
        private String content;

        public String getMemberName() {
            return memberName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
