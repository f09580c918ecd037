/*
 * Describes one order in full. DataBean carries the shipping, logistics and cost fields, a list of
 * OrderItemsBean for the goods lines and a list of OrderReturnBean for return requests. The
 * classes have only getters, so values come in from outside and stay fixed afterwards; any field
 * left out of the reply keeps its Java default of null, 0 or 0.0.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of order/detail (APIService.getOrderDetail). */
public class OrderDetailsBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String orderNum;
        /**
         * status is a String, so checks against it must compare the text with equals rather than
         * ==.
         */
        private String status;
        private String shipName;
        private String shipTel;
        private String address;
        private String orderMsg;
        private String logisticsName;
        private String logisticsNum;
        /**
         * createtime is a long that reads 0 when the reply omits it, so test for 0 before showing
         * it as a date.
         */
        private long createtime;
        /**
         * The five cost figures are separate doubles, and nothing here sums them or checks them
         * against totalCost.
         */
        private double totalCost;
        private double jifen;
        private double xiaofeiXindong;
        private double costProtect;
        private double costxindong;
        /**
         * orderItems and orderReturn are null rather than empty when absent, so guard them before
         * iterating.
         */
        private List<OrderItemsBean> orderItems;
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

        public String getShipName() {
            return shipName;
        }

        public String getShipTel() {
            return shipTel;
        }

        public String getAddress() {
            return address;
        }

        public String getOrderMsg() {
            return orderMsg;
        }

        public String getLogisticsName() {
            return logisticsName;
        }

        public String getLogisticsNum() {
            return logisticsNum;
        }

        public long getCreatetime() {
            return createtime;
        }

        public double getTotalCost() {
            return totalCost;
        }

        public double getJifen() {
            return jifen;
        }

        public double getXiaofeiXindong() {
            return xiaofeiXindong;
        }

        public double getCostProtect() {
            return costProtect;
        }

        public double getCostxindong() {
            return costxindong;
        }

        public List<OrderItemsBean> getOrderItems() {
            return orderItems;
        }

        public List<OrderReturnBean> getOrderReturn() {
            return orderReturn;
        }

        /**
         * One goods line of the order, with prices as doubles and nums as the count. The bean does
         * not compute a line total; it must be worked out from dealPrice and nums, so nums 2 at a
         * dealPrice of 9.5 gives 19.0.
         */
        public static class OrderItemsBean {

            private String orderId;
            private String goodsId;
            private String companyId;
            private String groupType;
            private String isQianggou;
            /**
             * isQianggou, isPintuan and appraise are Strings, not booleans, so their meaning rests
             * on the text the server sends.
             */
            private String isPintuan;
            private String appraise;
            private String id;
            private String goodsName;
            private String enName;
            private String goodsPic;
            private String itemSku;
            /**
             * activityPeopleNum is present here but not in OrderListBean's item, so it is only
             * available from the detail reply.
             */
            private int activityPeopleNum;
            private int nums;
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

            public String getGroupType() {
                return groupType;
            }

            public String getIsQianggou() {
                return isQianggou;
            }

            public String getIsPintuan() {
                return isPintuan;
            }

            public String getAppraise() {
                return appraise;
            }

            public String getId() {
                return id;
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

            public int getActivityPeopleNum() {
                return activityPeopleNum;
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
         * Has the same fields as OrderListBean.OrderReturnBean plus causeNum, which reads 0 when
         * absent.
         */
        public static class OrderReturnBean {

            private String returnType;
            private String cause;
            private String notCause;
            private int causeNum;

            public String getReturnType() {
                return returnType;
            }

            public String getCause() {
                return cause;
            }

            public String getNotCause() {
                return notCause;
            }

            public int getCauseNum() {
                return causeNum;
            }
        }
    }
}
