/*
 * Gson shape of a reply whose data object holds a single advance amount. An absent data key leaves
 * data null; an absent amount reads as 0.0.
 */
package com.lorritec.baqumall.model;

public class Advance {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double advance;

        public double getAdvance() {
            return advance;
        }
    }
}
