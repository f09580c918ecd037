package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of index/huilv (APIService.parities): entry 0 is the AED rate, entry 1 the dollar rate. */
public class Parities {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private double value;

        public double getValue() {
            return value;
        }
    }
}
