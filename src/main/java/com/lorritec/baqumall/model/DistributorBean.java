/*
 * Wraps a code, a tuiguang string and one DataBean with four strings (fensituan, onlyId, qrCode,
 * fenxiaoshang) and six doubles (shouyi, oneTicheng, twoTicheng, yujiTicheng, yifaTicheng, point),
 * all read-only through getters.
 */
package com.lorritec.baqumall.model;

public class DistributorBean {

    private String code;
    private String tuiguang;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getTuiguang() {
        return tuiguang;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String fensituan;
        private String onlyId;
        private String qrCode;
        private String fenxiaoshang;
        /**
         * The numeric fields are doubles, so an absent value reads as 0.0. If a caller adds them,
         * the result carries binary rounding: for example, 1.1 + 2.2 gives 3.3000000000000003, so
         * display code has to format it.
         */
        private double shouyi;
        private double oneTicheng;
        private double twoTicheng;
        private double yujiTicheng;
        private double yifaTicheng;
        private double point;

        public String getFensituan() {
            return fensituan;
        }

        public String getOnlyId() {
            return onlyId;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getFenxiaoshang() {
            return fenxiaoshang;
        }

        public double getShouyi() {
            return shouyi;
        }

        public double getOneTicheng() {
            return oneTicheng;
        }

        public double getTwoTicheng() {
            return twoTicheng;
        }

        public double getYujiTicheng() {
            return yujiTicheng;
        }

        public double getYifaTicheng() {
            return yifaTicheng;
        }

        public double getPoint() {
            return point;
        }
    }
}
