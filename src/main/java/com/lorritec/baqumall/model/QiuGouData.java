/*
 * Lists want-to-buy posts, each with its pictures as PicListBean wrappers. Unlike most replies
 * here, the status is the boolean success rather than a code string, and it reads false when
 * absent.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of index/wantBuy: want-to-buy posts. */
public class QiuGouData {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String mobile;
        /**
         * mobile and shoujihao are two separate String fields, and nothing here picks between
         * them.
         */
        private String shoujihao;
        /**
         * createDate is a long and reads 0 when absent.
         */
        private long createDate;
        private List<PicListBean> picList;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMobile() {
            return mobile;
        }

        public String getShoujihao() {
            return shoujihao;
        }

        public long getCreateDate() {
            return createDate;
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
