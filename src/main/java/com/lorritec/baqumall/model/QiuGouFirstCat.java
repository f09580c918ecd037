/*
 * Lists first-level categories with an id, two name fields and a picture. The reply carries both a
 * code string and a success flag.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of goods/firstGoodsCatList: first-level goods categories. */
public class QiuGouFirstCat {

    private String code;
    private boolean success;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * name and enName are stored side by side, and nothing here chooses between them.
         */
        private String enName;
        private String catPic;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEnName() {
            return enName;
        }

        public String getCatPic() {
            return catPic;
        }
    }
}
