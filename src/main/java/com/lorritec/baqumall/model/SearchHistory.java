/*
 * Lists the member's past searches as entries of id, name and remark.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of shop/history: the member's search history (remark "0" goods, else shops). */
public class SearchHistory {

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
        private String name;
        /**
         * remark is a String, so the goods/shop split must compare it with "0".equals(remark).
         * That form also copes with a null remark, which then falls to the shop side.
         */
        private String remark;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }
    }
}
