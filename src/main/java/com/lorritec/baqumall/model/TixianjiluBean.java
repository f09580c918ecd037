/*
 * Parsed reply with a code, a message and a list of record entries. Each entry has a createTime, a
 * status string and two double amounts.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of index/tixianRecord: withdrawal records. */
public class TixianjiluBean {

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

        /**
         * createTime is a long rather than text, so showing it needs formatting by the caller.
         * Unset, it reads as 0.
         */
        private long createTime;
        private String status;
        private double amount;
        private double shouxufei;

        public long getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }

        public double getAmount() {
            return amount;
        }

        public double getShouxufei() {
            return shouxufei;
        }
    }
}
