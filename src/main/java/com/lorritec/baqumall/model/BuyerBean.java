/*
 * Wraps a code and one DataBean that holds xiaofeiPrice as a String and advance as a double.
 */
package com.lorritec.baqumall.model;

public class BuyerBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String xiaofeiPrice;
        /**
         * A missing advance reads as 0.0, the Java default, so it looks the same as a real zero.
         */
        private double advance;

        public String getXiaofeiPrice() {
            return xiaofeiPrice;
        }

        public double getAdvance() {
            return advance;
        }
    }
}
