/*
 * Lists recommended goods, each DataBean carrying names, a picture, prices, stock and counts.
 * There are no setters, so values come only from the reply, and missing fields read as null or 0.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of goods/GoodsListTuijian (home recommendations). */
public class RecommendedGoodsHome {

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
        private String name;
        private String enName;
        private String defaultPicSrc;
        /**
         * isFlashSale is a String here, while SearchGoodsBean and ShopCatGoodsListBean hold it as
         * an int, so tests on it differ by class.
         */
        private String isFlashSale;
        private double price;
        private double yuanjia;
        private double jifen;
        private int store;
        private int queryNum;
        /**
         * praiseRate is a String, not a number, so it must be parsed before rates can be compared.
         */
        private String praiseRate;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEnName() {
            return enName;
        }

        public String getDefaultPicSrc() {
            return defaultPicSrc;
        }

        public String getIsFlashSale() {
            return isFlashSale;
        }

        public double getPrice() {
            return price;
        }

        public double getYuanjia() {
            return yuanjia;
        }

        public double getJifen() {
            return jifen;
        }

        public int getStore() {
            return store;
        }

        public int getQueryNum() {
            return queryNum;
        }

        public String getPraiseRate() {
            return praiseRate;
        }
    }
}
