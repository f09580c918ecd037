/*
 * Response model with the same envelope as JinChuBean (a status code, an error text and a total),
 * but with its rows under list as ListBean entries. Each row holds numeric amounts and times
 * beside separate string copies, plus flags, and the class only stores and returns them with no
 * conversion. Two separate advance flags exist with accessors whose names overlap, so the getter
 * chosen decides which field is read.
 */
package com.lorritec.baqumall.member.model;

import java.util.List;

public class ManageBean {

    private String code;
    private String error;
    private int total;
    /**
     * Rows of the response; null when nothing set it, so callers check before use.
     */
    private List<ListBean> list;

    /**
     * Stored as given; nothing here relates it to the size of list.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A string code; JinChuFragment compares the matching field of JinChuBean with "000", and this
     * class adds no check of its own.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row; its page fields repeat per row, as in JinChuBean.OrderListBean.
     */
    public static class ListBean {

        private int current_pagenum;
        private int total_pagenum;
        private int page_rows;
        private Object page_sort;
        private Object page_orderby;
        private Object batch_ids;
        private int id;
        private int uid;
        private int oid;
        /**
         * Numeric amount; moneyStr is a separate string field that this class never derives from
         * it.
         */
        private double money;
        /**
         * An int, not a boolean, so any integer value the response carries is kept as is.
         */
        private int frezzeState;
        private String meno;
        private int moneyType;
        private int addtime;
        /**
         * Paired with frezzeTimeStr; the two are set independently.
         */
        private int frezzeTime;
        private int type;
        /**
         * Read through isDai, the bean-style name for a boolean field.
         */
        private boolean dai;
        private int fromId;
        private double rate;
        /**
         * isAdvanceDone and advanceDone are two distinct fields: isIsAdvanceDone() reads this one,
         * while isAdvanceDone() reads advanceDone, despite its name.
         */
        private boolean isAdvanceDone;
        private boolean advanceDone;

        /**
         * Object-typed, so callers must cast or check the stored value.
         */
        private Object pageNum;
        private Object pageSize;

        private String moneyStr;
        private String frezzeTimeStr;

        public String getFrezzeTimeStr() {
            return frezzeTimeStr;
        }

        public void setFrezzeTimeStr(String frezzeTimeStr) {
            this.frezzeTimeStr = frezzeTimeStr;
        }

        public String getMoneyStr() {
            return moneyStr;
        }

        public void setMoneyStr(String moneyStr) {
            this.moneyStr = moneyStr;
        }

        public Object getPageNum() {
            return pageNum;
        }

        public void setPageNum(Object pageNum) {
            this.pageNum = pageNum;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public int getCurrent_pagenum() {
            return current_pagenum;
        }

        public void setCurrent_pagenum(int current_pagenum) {
            this.current_pagenum = current_pagenum;
        }

        public int getTotal_pagenum() {
            return total_pagenum;
        }

        public void setTotal_pagenum(int total_pagenum) {
            this.total_pagenum = total_pagenum;
        }

        public int getPage_rows() {
            return page_rows;
        }

        public void setPage_rows(int page_rows) {
            this.page_rows = page_rows;
        }

        public Object getPage_sort() {
            return page_sort;
        }

        public void setPage_sort(Object page_sort) {
            this.page_sort = page_sort;
        }

        public Object getPage_orderby() {
            return page_orderby;
        }

        public void setPage_orderby(Object page_orderby) {
            this.page_orderby = page_orderby;
        }

        public Object getBatch_ids() {
            return batch_ids;
        }

        public void setBatch_ids(Object batch_ids) {
            this.batch_ids = batch_ids;
        }

        /**
         * String form of addtime, stored with no link to the int.
         */
        private String addtimeStr;

        public String getAddtimeStr() {
            return addtimeStr;
        }

        public void setAddtimeStr(String addtimeStr) {
            this.addtimeStr = addtimeStr;
        }
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getOid() {
            return oid;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getFrezzeState() {
            return frezzeState;
        }

        public void setFrezzeState(int frezzeState) {
            this.frezzeState = frezzeState;
        }

        public String getMeno() {
            return meno;
        }

        public void setMeno(String meno) {
            this.meno = meno;
        }

        public int getMoneyType() {
            return moneyType;
        }

        public void setMoneyType(int moneyType) {
            this.moneyType = moneyType;
        }

        public int getAddtime() {
            return addtime;
        }

        public void setAddtime(int addtime) {
            this.addtime = addtime;
        }

        public int getFrezzeTime() {
            return frezzeTime;
        }

        public void setFrezzeTime(int frezzeTime) {
            this.frezzeTime = frezzeTime;
        }

        /**
         * A plain int; which values occur is up to the response.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isDai() {
            return dai;
        }

        public void setDai(boolean dai) {
            this.dai = dai;
        }

        public int getFromId() {
            return fromId;
        }

        public void setFromId(int fromId) {
            this.fromId = fromId;
        }

        /**
         * A double stored unchanged, like money.
         */
        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        /**
         * Getter and setter for the isAdvanceDone field; setIsAdvanceDone does not touch
         * advanceDone.
         */
        public boolean isIsAdvanceDone() {
            return isAdvanceDone;
        }

        public void setIsAdvanceDone(boolean isAdvanceDone) {
            this.isAdvanceDone = isAdvanceDone;
        }

        /**
         * Reads the advanceDone field, not isAdvanceDone; setting one never changes the other.
         */
        public boolean isAdvanceDone() {
            return advanceDone;
        }

        public void setAdvanceDone(boolean advanceDone) {
            this.advanceDone = advanceDone;
        }
    }
}
