/*
 * Lists hot search words, each with label and labelEng as two separate strings. Either may be null
 * if the reply leaves it out, so choose one and check it before showing it.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of shop/keywords: hot search words. */
public class SearchKeywordBean {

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
        private String labelEng;

        public String getLabel() {
            return label;
        }

        public String getLabelEng() {
            return labelEng;
        }
    }
}
