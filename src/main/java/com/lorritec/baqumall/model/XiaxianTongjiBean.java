/*
 * Parsed statistics reply: a code and one DataBean with an orderNumber, a xiaofeiPrice, a ticheng
 * value and a qlOrderxinxi list of per-order rows. Every value, including amounts and createtime,
 * is a String, so sums or sorting need parsing by the caller.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of shop/OneOrderList: downline sales statistics. */
public class XiaxianTongjiBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderNumber;
        private String xiaofeiPrice;
        private String ticheng;
        /**
         * Each row carries its own ticheng next to the DataBean's. Nothing in this class computes
         * one from the other or keeps them in step.
         */
        private List<QlOrderxinxiBean> qlOrderxinxi;

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getXiaofeiPrice() {
            return xiaofeiPrice;
        }

        public String getTicheng() {
            return ticheng;
        }

        public List<QlOrderxinxiBean> getQlOrderxinxi() {
            return qlOrderxinxi;
        }

        public static class QlOrderxinxiBean {

            private String orderNum;
            private String createtime;
            private String totalCost;
            private String ticheng;

            public String getOrderNum() {
                return orderNum;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getTotalCost() {
                return totalCost;
            }

            public String getTicheng() {
                return ticheng;
            }
        }
    }
}
