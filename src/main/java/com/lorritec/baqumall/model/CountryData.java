/*
 * Holds a success flag plus a list of countries, each with id, name and nameEng strings.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class CountryData {

    /**
     * success is a primitive boolean, so an unset flag reads false rather than null.
     */
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String nameEng;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNameEng() {
            return nameEng;
        }
    }
}
