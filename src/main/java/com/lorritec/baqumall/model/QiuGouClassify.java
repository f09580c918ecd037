/*
 * Holds the section picture as a list of one-field DataBean entries. The list stays null if the
 * reply has no data, so check it before reading the first imageUrl.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of index/askbuy: the picture of one want-to-buy section. */
public class QiuGouClassify {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
