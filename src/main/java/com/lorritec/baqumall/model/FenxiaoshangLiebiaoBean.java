/*
 * Wraps a code and one DataBean that pairs five oneVipCount* strings with a qlMembersList of
 * member rows. The counts and the list are separate fields, so nothing here ties oneVipCount to
 * the list size.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class FenxiaoshangLiebiaoBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * All five oneVipCount values are Strings, so comparing or adding them needs parsing
         * first; for example, "9" compared as text sorts after "10".
         */
        private String oneVipCountOneDay;
        private String oneVipCountTwoDay;
        private String oneVipCountweekDay;
        private String oneVipCountmonthDay;
        private String oneVipCount;
        private List<QlMembersListBean> qlMembersList;

        public String getOneVipCountOneDay() {
            return oneVipCountOneDay;
        }

        public String getOneVipCountTwoDay() {
            return oneVipCountTwoDay;
        }

        public String getOneVipCountweekDay() {
            return oneVipCountweekDay;
        }

        public String getOneVipCountmonthDay() {
            return oneVipCountmonthDay;
        }

        public String getOneVipCount() {
            return oneVipCount;
        }

        public List<QlMembersListBean> getQlMembersList() {
            return qlMembersList;
        }

        /**
         * Each member row holds memberName, truename, level and regTime, all Strings that read
         * null when absent.
         */
        public static class QlMembersListBean {

            private String memberName;
            private String truename;
            private String level;
            private String regTime;

            public String getMemberName() {
                return memberName;
            }

            public String getTruename() {
                return truename;
            }

            public String getLevel() {
                return level;
            }

            public String getRegTime() {
                return regTime;
            }
        }
    }
}
