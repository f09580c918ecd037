/*
 * Holds a success flag and a list of slides, each with an image URL, a toType string and an href.
 * No field has a setter, so callers can only read them through the getters.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class BannerSlide {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String imageUrl;
        private String toType;
        private String href;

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
