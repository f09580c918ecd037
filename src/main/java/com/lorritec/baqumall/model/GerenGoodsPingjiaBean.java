/*
 * Holds a code and a list of rows that each link an orderId to a goodsId and companyId. Each row
 * also carries goodsName, enName, tupian, itemSku, nums, prices, jifen and two flag strings.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class GerenGoodsPingjiaBean {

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
        private String orderId;
        private String goodsId;
        private String companyId;
        private String goodsName;
        private String enName;
        private String tupian;
        private String itemSku;
        /**
         * nums and jifen are ints, and dealPrice and marketbalePrice are doubles, so missing
         * values read as 0 or 0.0. activityPrice and countryBili are Strings and read null
         * instead.
         */
        private int nums;
        /**
         * A product such as dealPrice times nums is computed in double arithmetic; for example,
         * 0.1 * 3 gives 0.30000000000000004, so it needs rounding before display.
         */
        private double dealPrice;
        private double marketbalePrice;
        private String activityPrice;
        private String countryBili;
        private int jifen;
        /**
         * isPintuan and isQianggou are Strings rather than booleans, so callers compare their
         * text; this class does not fix which values they take.
         */
        private String isPintuan;
        private String isQianggou;
        private int activityPeopleNum;

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getEnName() {
            return enName;
        }

        public String getTupian() {
            return tupian;
        }

        public String getItemSku() {
            return itemSku;
        }

        public int getNums() {
            return nums;
        }

        public double getDealPrice() {
            return dealPrice;
        }

        public double getMarketbalePrice() {
            return marketbalePrice;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public String getCountryBili() {
            return countryBili;
        }

        public int getJifen() {
            return jifen;
        }

        public String getIsPintuan() {
            return isPintuan;
        }

        public String getIsQianggou() {
            return isQianggou;
        }

        public int getActivityPeopleNum() {
            return activityPeopleNum;
        }
    }
}
