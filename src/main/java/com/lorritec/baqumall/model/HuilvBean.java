/*
 * Holds a code and a list of label/value string pairs.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class HuilvBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String label;
        /**
         * value is a String, so a numeric use needs parsing; for example,
         * Double.parseDouble("6.9") gives 6.9.
         */
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
