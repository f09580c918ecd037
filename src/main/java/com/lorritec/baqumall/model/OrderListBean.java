/*
 * Holds a page of orders: the outer bean gives code, message and a list of DataBean, and each
 * order holds its goods lines and return requests. Only OrderItemsBean implements Serializable, so
 * it alone can go into an extra as Serializable. The outer bean, DataBean and OrderReturnBean
 * cannot.
 */
package com.lorritec.baqumall.model;

import java.io.Serializable;
import java.util.List;

/** Reply of order/list (APIService.getOrderList). */
public class OrderListBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String orderNum;
        /**
         * status, payMent and groupType are Strings, so compare them by value with equals.
         */
        private String status;
        private String payMent;
        private String groupType;
        /**
         * zongNum is a separate int, and nothing here makes it equal the item count or the sum of
         * the items' nums.
         */
        private int zongNum;
        private double totalCost;
        private double jifen;
        private List<OrderItemsBean> orderItems;
        /**
         * orderItems and orderReturn stay null when the reply omits them.
         */
        private List<OrderReturnBean> orderReturn;

        public String getId() {
            return id;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getStatus() {
            return status;
        }

        public String getPayMent() {
            return payMent;
        }

        public String getGroupType() {
            return groupType;
        }

        public int getZongNum() {
            return zongNum;
        }

        public double getTotalCost() {
            return totalCost;
        }

        public double getJifen() {
            return jifen;
        }

        public List<OrderItemsBean> getOrderItems() {
            return orderItems;
        }

        public List<OrderReturnBean> getOrderReturn() {
            return orderReturn;
        }

        /** Carried as the "itemList" extra, so Serializable. */
        public static class OrderItemsBean implements Serializable {

            /**
             * Every field is a String, int or double, so Java serialization of an item needs no
             * further Serializable types. If a field is changed to another class, that class must
             * be Serializable too, or writing the extra throws NotSerializableException.
             */
            private String orderId;
            private String goodsId;
            private String companyId;
            /**
             * countryId and shaoperName appear here but not in OrderDetailsBean's item, which
             * instead has id, groupType and activityPeopleNum.
             */
            private String countryId;
            private String shaoperName;
            private String goodsName;
            private String enName;
            private String goodsPic;
            private String itemSku;
            private String appraise;
            private String isQianggou;
            private String isPintuan;
            private int nums;
            /**
             * Prices are doubles, and a line total is worked out from dealPrice and nums, so nums
             * 3 at a dealPrice of 2.5 gives 7.5.
             */
            private double marketbalePrice;
            private double dealPrice;
            private double activityPrice;
            private double countryBili;
            private double jifen;

            public String getOrderId() {
                return orderId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getCompanyId() {
                return companyId;
            }

            public String getCountryId() {
                return countryId;
            }

            public String getShaoperName() {
                return shaoperName;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getEnName() {
                return enName;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public String getItemSku() {
                return itemSku;
            }

            public String getAppraise() {
                return appraise;
            }

            public String getIsQianggou() {
                return isQianggou;
            }

            public String getIsPintuan() {
                return isPintuan;
            }

            public int getNums() {
                return nums;
            }

            public double getMarketbalePrice() {
                return marketbalePrice;
            }

            public double getDealPrice() {
                return dealPrice;
            }

            public double getActivityPrice() {
                return activityPrice;
            }

            public double getCountryBili() {
                return countryBili;
            }

            public double getJifen() {
                return jifen;
            }
        }

        /**
         * This OrderReturnBean has no causeNum, unlike the detail reply's version, and it is not
         * Serializable.
         */
        public static class OrderReturnBean {

            private String returnType;
            private String cause;
            private String notCause;

            public String getReturnType() {
                return returnType;
            }

            public String getCause() {
                return cause;
            }

            public String getNotCause() {
                return notCause;
            }
        }
    }
}
