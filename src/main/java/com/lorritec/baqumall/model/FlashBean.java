/*
 * Holds a code and a list of goods entries with id, name, enName, a picture path, price strings
 * and numbers, and an activityPeopleNum count.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class FlashBean {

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
         * Only bulkprice is numeric; yuanjia, docmei and dilamu are Strings. Comparing bulkprice
         * with yuanjia therefore needs yuanjia parsed first; for example,
         * Double.parseDouble("12.50") gives 12.5.
         */
        private double bulkprice;
        private String yuanjia;
        private String docmei;
        private String dilamu;
        /**
         * activityPeopleNum is an int and reads 0 when absent.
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

        public double getBulkprice() {
            return bulkprice;
        }

        public String getYuanjia() {
            return yuanjia;
        }

        public String getDocmei() {
            return docmei;
        }

        public String getDilamu() {
            return dilamu;
        }

        public int getActivityPeopleNum() {
            return activityPeopleNum;
        }
    }
}
