/*
 * Holds a review reply whose data is a list of DataBean, each with the text, a float rating and
 * its pictures as PingPicListBean wrappers. The review is read from the list's first entry, so
 * check that the list is non-null and non-empty first.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of order/seePingjia: one review with its pictures. */
public class PingjiaXiangqingBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private float sincerity;
        private List<PingPicListBean> pingPicList;

        public String getContent() {
            return content;
        }

        public float getSincerity() {
            return sincerity;
        }

        public List<PingPicListBean> getPingPicList() {
            return pingPicList;
        }

        public static class PingPicListBean {

            private String picUrl;

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
