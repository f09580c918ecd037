/*
 * Holds a code and a list of members, each with id, memberName, truename and one qlOrderList
 * object.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class LevelOneBean {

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
        private String memberName;
        private String truename;
        /**
         * qlOrderList holds a single QlOrderListBean, not a collection, so each member carries at
         * most one orderNumber here.
         */
        private QlOrderListBean qlOrderList;

        public String getId() {
            return id;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getTruename() {
            return truename;
        }

        public QlOrderListBean getQlOrderList() {
            return qlOrderList;
        }

        public static class QlOrderListBean {

            private String orderNumber;
            /**
             * xiaofeiPrice and ticheng are Strings, so totals over members need each value parsed
             * first; for example, "1.5" and "2" give 3.5.
             */
            private String xiaofeiPrice;
            private String ticheng;

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getXiaofeiPrice() {
                return xiaofeiPrice;
            }

            public String getTicheng() {
                return ticheng;
            }
        }
    }
}
