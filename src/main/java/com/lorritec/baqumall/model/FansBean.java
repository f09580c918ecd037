/*
 * Holds a code and a list of entries, each with a username and a regTime string.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class FansBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String username;
        /**
         * regTime is kept as a String, so any date handling needs parsing by the caller.
         */
        private String regTime;

        public String getUsername() {
            return username;
        }

        public String getRegTime() {
            return regTime;
        }
    }
}
