package com.lorritec.baqumall.model;

/** Reply of index/shouxufei: the fee and the real amount of a withdrawal. */
public class ShouxufeiBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double shiji;
        private double shouxufei;

        public double getShiji() {
            return shiji;
        }

        public double getShouxufei() {
            return shouxufei;
        }
    }
}
