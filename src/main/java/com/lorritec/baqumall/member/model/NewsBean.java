/*
 * Gson shape of the notice-list reply: a code and a list of notices carrying only a title and a
 * time text. An absent "newsList" leaves the list null.
 */
package com.lorritec.baqumall.member.model;

import java.util.List;

/** Reply of msg/gainNewsList: member notices. */
public class NewsBean {

    private String code;
    private List<NewsListBean> newsList;

    public String getCode() {
        return code;
    }

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    /**
     * Gson skips any other keys in a notice, since no field here matches them.
     */
    public static class NewsListBean {

        private String title;
        private String addtimeStr;

        public String getTitle() {
            return title;
        }

        public String getAddtimeStr() {
            return addtimeStr;
        }
    }
}
