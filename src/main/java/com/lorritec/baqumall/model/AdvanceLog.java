/*
 * Gson shape of an advance log reply: a code, a top-level money text, and a list of entries. Each
 * entry holds an order and user id, the amount moved, the running total, a message, and a time.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class AdvanceLog {

    private String code;
    /**
     * This total is text at the top level, next to the per-entry list.
     */
    private String money;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMoney() {
        return money;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String orderId;
        private String userId;
        private String doMoney;
        private String totalMoney;
        private String message;
        /**
         * Read as a whole number into a long, so a fractional value in the JSON fails the parse; a
         * missing key gives 0.
         */
        private long doTime;

        public String getOrderId() {
            return orderId;
        }

        public String getUserId() {
            return userId;
        }

        public String getDoMoney() {
            return doMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getMessage() {
            return message;
        }

        public long getDoTime() {
            return doTime;
        }
    }
}
