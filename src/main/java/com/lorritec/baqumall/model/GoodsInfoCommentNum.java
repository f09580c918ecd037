/*
 * Holds a code and a list of tallies, each with five int counts: allCount, haopingCount,
 * zhongpingCount, chapingCount and tupianCount.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class GoodsInfoCommentNum {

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
         * All counts are ints that read 0 when absent. Nothing here checks that haopingCount,
         * zhongpingCount and chapingCount sum to allCount; for example, 5, 2 and 1 against an
         * allCount of 9 is stored as given.
         */
        private int allCount;
        private int haopingCount;
        private int zhongpingCount;
        private int chapingCount;
        private int tupianCount;

        public int getAllCount() {
            return allCount;
        }

        public int getHaopingCount() {
            return haopingCount;
        }

        public int getZhongpingCount() {
            return zhongpingCount;
        }

        public int getChapingCount() {
            return chapingCount;
        }

        public int getTupianCount() {
            return tupianCount;
        }
    }
}
