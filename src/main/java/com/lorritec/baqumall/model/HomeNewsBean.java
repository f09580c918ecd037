/*
 * Holds a code and a list of items, each with an id, a firstTitle and a secondTitle string.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class HomeNewsBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * All three fields are Strings without setters, so an absent title reads as null.
         */
        private String id;
        private String firstTitle;
        private String secondTitle;

        public String getId() {
            return id;
        }

        public String getFirstTitle() {
            return firstTitle;
        }

        public String getSecondTitle() {
            return secondTitle;
        }
    }
}
