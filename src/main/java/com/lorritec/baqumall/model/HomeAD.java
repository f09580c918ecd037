/*
 * Holds a code and a list of entries, each with position, imageUrl, toType and href strings.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class HomeAD {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * position is a String, so ordering entries by it as text puts "10" before "2".
         */
        private String position;
        private String imageUrl;
        private String toType;
        private String href;

        public String getPosition() {
            return position;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getToType() {
            return toType;
        }

        public String getHref() {
            return href;
        }
    }
}
