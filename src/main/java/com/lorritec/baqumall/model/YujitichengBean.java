/*
 * Parsed reply of a code and a list of order entries. Unlike XiaxianTongjiBean, createtime here is
 * a long and totalCost and ticheng are doubles, so these numbers arrive typed and read 0 when
 * missing.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of shop/yujiOrderList: expected commissions. */
public class YujitichengBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String orderNum;
        private long createtime;
        private double totalCost;
        private double ticheng;

        public String getOrderNum() {
            return orderNum;
        }

        public long getCreatetime() {
            return createtime;
        }

        public double getTotalCost() {
            return totalCost;
        }

        public double getTicheng() {
            return ticheng;
        }
    }
}
