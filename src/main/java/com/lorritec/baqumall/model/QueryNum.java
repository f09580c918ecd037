package com.lorritec.baqumall.model;

/** Reply of goods/queryNum: stock of one goods item. */
public class QueryNum {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int store;

        public int getStore() {
            return store;
        }
    }
}
