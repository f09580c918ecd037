/*
 * Plain holder for a shop detail reply, made of private fields with getters only. The field names
 * must match the keys of the reply that fills them, and renaming a field changes which key it
 * reads.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of shop/detail. */
public class ShopDetailBean {

    private String code;
    private String collect;
    /**
     * data is a list of DataBean entries and stays null until something sets it, so check it
     * before indexing.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getCollect() {
        return collect;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String companyLogo;
        private String shoperName;
        private String shoperContent;
        private String sharePath;

        public String getId() {
            return id;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public String getShoperName() {
            return shoperName;
        }

        public String getShoperContent() {
            return shoperContent;
        }

        public String getSharePath() {
            return sharePath;
        }

        /**
         * No field in this file has the type PinPai. Its one field keeps the spelling barndLogo as
         * it stands.
         */
        public static class PinPai {

            private String barndLogo;

            public String getBarndLogo() {
                return barndLogo;
            }
        }
    }
}
