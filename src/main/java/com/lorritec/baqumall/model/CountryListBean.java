/*
 * Holds a code and a list of selectable rows with name, nameEng, imgSrc and a check flag.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class CountryListBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String nameEng;
        private String imgSrc;
        /**
         * check is the only field with a setter, so a caller can mark rows selected after the list
         * is built; it starts false.
         */
        private boolean check;

        public String getName() {
            return name;
        }

        public String getNameEng() {
            return nameEng;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
