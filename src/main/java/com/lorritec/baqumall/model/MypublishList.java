/*
 * Carries the member's posts as a list of DataBean, each with its pictures as a list of PicUrlBean
 * wrappers. The getters hand back the stored lists themselves, so a caller's changes to them show
 * in the bean.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of shop/mywant: the member's own want-to-buy posts. */
public class MypublishList {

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
        private String buyType;
        private String title;
        private String mobile;
        private long createDate;
        /**
         * Each picture is a one-field wrapper, so read getPicUrl() of each entry; the list stays
         * null if the reply has no picUrl.
         */
        private List<PicUrlBean> picUrl;

        public String getId() {
            return id;
        }

        public String getBuyType() {
            return buyType;
        }

        public String getTitle() {
            return title;
        }

        public String getMobile() {
            return mobile;
        }

        public long getCreateDate() {
            return createDate;
        }

        public List<PicUrlBean> getPicUrl() {
            return picUrl;
        }

        public static class PicUrlBean {

            private String picUrl;

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
