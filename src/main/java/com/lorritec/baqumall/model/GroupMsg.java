/*
 * Wraps a code and one DataBean with an img string and a pintuanNum string; pintuanNum needs
 * parsing before it can be used as a number.
 */
package com.lorritec.baqumall.model;

public class GroupMsg {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String img;
        private String pintuanNum;

        public String getImg() {
            return img;
        }

        public String getPintuanNum() {
            return pintuanNum;
        }
    }
}
