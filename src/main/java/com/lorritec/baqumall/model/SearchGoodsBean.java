/*
 * Lists goods found by a search, each DataBean carrying names, a picture, prices, counts and
 * flags. It has the same fields as ShopCatGoodsListBean.GoodsListBean, but the list sits directly
 * in data rather than inside a goodsList wrapper.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of goods/GoodsList (goods search). */
public class SearchGoodsBean {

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
        private double price;
        private double yuanjia;
        private int queryNum;
        /**
         * praiseRate is a String and must be parsed before any numeric comparison.
         */
        private String praiseRate;
        private int store;
        /**
         * isFlashSale and isGroup are ints here, unlike the String isFlashSale in
         * RecommendedGoodsHome and ShopCarBean, and they read 0 when absent.
         */
        private int isFlashSale;
        private int isGroup;
        /**
         * activityPeopleNum is an int that reads 0 when missing.
         */
        private int activityPeopleNum;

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

        public double getPrice() {
            return price;
        }

        public double getYuanjia() {
            return yuanjia;
        }

        public int getQueryNum() {
            return queryNum;
        }

        public String getPraiseRate() {
            return praiseRate;
        }

        public int getStore() {
            return store;
        }

        public int getIsFlashSale() {
            return isFlashSale;
        }

        public int getIsGroup() {
            return isGroup;
        }

        public int getActivityPeopleNum() {
            return activityPeopleNum;
        }
    }
}
