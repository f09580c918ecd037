/*
 * DataBean entries have an id and a catPic, and they nest goodsErList children that add name and
 * enName.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of goods/OneTwoGoodsCatList: first-level categories with their second level. */
public class MarketClassify {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The first level has no name field, only id and catPic, so a label for it cannot come from
     * this type.
     */
    public static class DataBean {

        private String id;
        private String catPic;
        /**
         * goodsErList starts null, so an entry with no children gives null from getGoodsErList,
         * not an empty list.
         */
        private List<GoodsErListBean> goodsErList;

        public String getId() {
            return id;
        }

        public String getCatPic() {
            return catPic;
        }

        public List<GoodsErListBean> getGoodsErList() {
            return goodsErList;
        }

        public static class GoodsErListBean {

            private String id;
            private String name;
            private String enName;
            private String catPic;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getEnName() {
                return enName;
            }

            public String getCatPic() {
                return catPic;
            }
        }
    }
}
