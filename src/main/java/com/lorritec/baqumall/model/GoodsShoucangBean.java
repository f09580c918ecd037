/*
 * Holds a code and a list of goods rows with id, NAME, enName, shangpintu, price strings, jifen,
 * two flag strings and activityPeopleNum.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class GoodsShoucangBean {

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
        /**
         * NAME and PRICE are upper-case field names, and getNAME and getPRICE keep that case, so
         * any reflection-based mapping that matches on field names sees them in upper case.
         */
        private String NAME;
        private String enName;
        private String shangpintu;
        /**
         * PRICE, yuanjia, activityPrice and countryBili are all Strings here, unlike the double
         * prices in GoodsInfo, so arithmetic on them needs parsing first.
         */
        private String PRICE;
        private String yuanjia;
        private String activityPrice;
        private String countryBili;
        private int jifen;
        /**
         * is_group and is_flash_sale keep their underscores in both field and getter names.
         */
        private String is_group;
        private String is_flash_sale;
        private int activityPeopleNum;

        public String getId() {
            return id;
        }

        public String getNAME() {
            return NAME;
        }

        public String getEnName() {
            return enName;
        }

        public String getShangpintu() {
            return shangpintu;
        }

        public String getPRICE() {
            return PRICE;
        }

        public String getYuanjia() {
            return yuanjia;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public String getCountryBili() {
            return countryBili;
        }

        public int getJifen() {
            return jifen;
        }

        public String getIs_group() {
            return is_group;
        }

        public String getIs_flash_sale() {
            return is_flash_sale;
        }

        public int getActivityPeopleNum() {
            return activityPeopleNum;
        }
    }
}
