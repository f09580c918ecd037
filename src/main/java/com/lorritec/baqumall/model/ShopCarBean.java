/*
 * Holds the cart grouped by shop: data is a list of DataBean, one per shop, each with its
 * CartListBean lines, and each line with its GoodsBean and that goods' GoodsItemBean. Unlike the
 * other replies, it has setters for data, for the checked flags of shops and lines, and for
 * goodsNum, so the selection and counts can be changed in place before the bean is passed on.
 * Every class in the tree implements Serializable, which the whole graph needs in order to travel
 * as one extra.
 */
package com.lorritec.baqumall.model;

import java.io.Serializable;
import java.util.List;

/** Reply of cart/list (APIService.getShopCar); also carried to MakeSureOrderActivity as "goodsList". */
public class ShopCarBean implements Serializable {

    private String code;
    /**
     * setData replaces the list reference outright, and getData returns that same list, so edits
     * made through it change this bean.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String companyName;
        /**
         * checked is a selection flag per shop, and no code here keeps it in step with its lines'
         * own checked flags, so setting one does not set the other.
         */
        private boolean checked;
        private List<CartListBean> cartList;

        public String getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public List<CartListBean> getCartList() {
            return cartList;
        }

        public static class CartListBean implements Serializable {

            private String id;
            private String goodsId;
            /**
             * goodsNum can be set to any int, and nothing here limits it to the range 1 to
             * goodsItem.store, so a count of 5 against a store of 3 stays as set.
             */
            private int goodsNum;
            private boolean checked;
            private GoodsBean goods;

            public String getId() {
                return id;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public static class GoodsBean implements Serializable {

                /**
                 * Prices are doubles, and a line's cost can be worked out as price times goodsNum,
                 * so 2 at 12.5 gives 25.0.
                 */
                private double price;
                private double jifen;
                private double yuanjia;
                private String isFlashSale;
                private String countryId;
                private String name;
                private String enName;
                private String defaultPicSrc;
                private GoodsItemBean goodsItem;

                public double getPrice() {
                    return price;
                }

                public double getJifen() {
                    return jifen;
                }

                public double getYuanjia() {
                    return yuanjia;
                }

                public String getIsFlashSale() {
                    return isFlashSale;
                }

                public String getCountryId() {
                    return countryId;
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

                public GoodsItemBean getGoodsItem() {
                    return goodsItem;
                }

                public static class GoodsItemBean implements Serializable {

                    private int store;
                    /**
                     * store is an int count, and skuJsonHz is a String kept as given; it is not
                     * parsed here.
                     */
                    private String skuJsonHz;

                    public int getStore() {
                        return store;
                    }

                    public String getSkuJsonHz() {
                        return skuJsonHz;
                    }
                }
            }
        }
    }
}
