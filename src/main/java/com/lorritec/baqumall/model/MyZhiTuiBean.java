/*
 * Holds the direct-referral reply in three layers: the outer bean with its counts, one DataBean
 * per direct referral, and under each a list of that referral's own referrals. There are no
 * setters or constructors, so values come in only from outside, and any field the reply leaves out
 * reads as null for strings and lists and 0 for numbers.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of goods/MyZtUser: direct referrals with their own referrals. */
public class MyZhiTuiBean {

    private String code;
    /**
     * yijiNum and erjiNum are kept apart from the lists, and nothing here ties them to data.size()
     * or to the nested list sizes, so use them as the server gave them.
     */
    private int yijiNum;
    private int erjiNum;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public int getYijiNum() {
        return yijiNum;
    }

    public int getErjiNum() {
        return erjiNum;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String img;
        private String username;
        private String memberName;
        private String memberLvName;
        private long regTime;
        /**
         * The nested level has no username field, unlike DataBean, so a second-level entry offers
         * only picture, name, level and time.
         */
        private List<QlMembersTwoListBean> qlMembersTwoList;

        public String getImg() {
            return img;
        }

        public String getUsername() {
            return username;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberLvName() {
            return memberLvName;
        }

        public long getRegTime() {
            return regTime;
        }

        public List<QlMembersTwoListBean> getQlMembersTwoList() {
            return qlMembersTwoList;
        }

        public static class QlMembersTwoListBean {

            private String img;
            private String memberName;
            private String memberLvName;
            private long regTime;

            public String getImg() {
                return img;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getMemberLvName() {
                return memberLvName;
            }

            public long getRegTime() {
                return regTime;
            }
        }
    }
}
