/*
 * Holds the detail reply for one post. success flags the outcome, and because data is a list, the
 * post is read from its first entry after checking that the list is non-empty. Each entry carries
 * text fields, a send date, and both a single picUrl and a picList of wrappers.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of index/wantBuydetails: one want-to-buy post. */
public class QiuGouDetail {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String catName;
        private String countryName;
        private String fromAddress;
        private String toAddress;
        private String mobile;
        private String email;
        private String content;
        /**
         * picUrl is one String while picList holds further PicListBean wrappers; the two are kept
         * apart and neither is derived from the other.
         */
        private String picUrl;
        /**
         * sendDate is a long and reads 0 when absent.
         */
        private long sendDate;
        /**
         * goodsWeight and goodsSize are Strings, so any number in them must be parsed before use.
         */
        private String goodsWeight;
        private String goodsSize;
        private List<PicListBean> picList;

        public String getTitle() {
            return title;
        }

        public String getCatName() {
            return catName;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public String getToAddress() {
            return toAddress;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getContent() {
            return content;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public long getSendDate() {
            return sendDate;
        }

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public String getGoodsSize() {
            return goodsSize;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public static class PicListBean {

            private String picUrl;

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
