/*
 * Parsed reply holding a code string and a list of DataBean shop entries, all read through
 * getters.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of askbuy/shoucang: favourite shops. */
public class StoreShoucangBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String shopId;
        /**
         * These spellings differ from ShopListBean's companyLogo, shoperName and shoperContent,
         * and the getters follow them. Code that reads both types cannot share accessors.
         */
        private String COMPANY_LOGO;
        private String shoper_name;
        private String shoper_content;

        public String getShopId() {
            return shopId;
        }

        public String getCOMPANY_LOGO() {
            return COMPANY_LOGO;
        }

        public String getShoper_name() {
            return shoper_name;
        }

        public String getShoper_content() {
            return shoper_content;
        }
    }
}
