/*
 * Holds a code and a list of label/value rows, each also carrying labelEng and description
 * strings.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class ContactServiceBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every row field is a String with no setter, so a missing value reads as null.
     */
    public static class DataBean {

        private String label;
        private String labelEng;
        private String value;
        private String description;

        public String getLabel() {
            return label;
        }

        public String getLabelEng() {
            return labelEng;
        }

        public String getValue() {
            return value;
        }

        public String getDescription() {
            return description;
        }
    }
}
