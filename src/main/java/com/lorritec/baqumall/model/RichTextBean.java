/*
 * Holds one news item: code and message give the status, and data wraps the HTML text in content.
 * data is null if absent, so check getData() before reading content.
 */
package com.lorritec.baqumall.model;

/** Reply of index/newsdetails: one news text (HTML). */
public class RichTextBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
