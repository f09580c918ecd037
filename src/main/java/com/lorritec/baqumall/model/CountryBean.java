/*
 * Holds a code and a list of entries that carry only an id string; getData returns the held list
 * itself, not a copy.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class CountryBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
