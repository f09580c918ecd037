/*
 * Parsed reply listing shops. Each DataBean holds a logo, a name, a text and a list of
 * GoodsListBean items. code is the reply's status as a string, so callers compare it as text.
 * Goods carry their amounts as double and their flags and counts as int, all read through getters.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of askbuy/shopList: shops with some of their goods. */
public class ShopListBean {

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
        private String companyLogo;
        private String shoperName;
        private String shoperContent;
        private List<GoodsListBean> goodsList;

        public String getId() {
            return id;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public String getShoperName() {
            return shoperName;
        }

        public String getShoperContent() {
            return shoperContent;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean {

            private String id;
            private String defaultPicSrc;
            /**
             * price and yuanjia are doubles, so shown amounts need rounding by the caller; for
             * example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double price;
            private double yuanjia;
            /**
             * isFlashSale and isGroup are ints, not booleans, so callers test them against
             * numbers. Like activityPeopleNum, each reads 0 when nothing sets it.
             */
            private int isFlashSale;
            private int isGroup;
            private int activityPeopleNum;

            public String getId() {
                return id;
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
}
