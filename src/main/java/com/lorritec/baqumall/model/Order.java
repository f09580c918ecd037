/*
 * Holds the result of creating or confirming an order: code and message give the status, and data
 * gives the order's id, number and total.
 */
package com.lorritec.baqumall.model;

/** Reply of order/createOrder and order/confirmOrder. */
public class Order {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String orderNum;
        /**
         * totalCost is a double, so it can carry binary rounding and should be rounded when shown.
         */
        private double totalCost;

        public String getId() {
            return id;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public double getTotalCost() {
            return totalCost;
        }
    }
}
