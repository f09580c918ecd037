/*
 * Response model for the order list that JinChuFragment parses with JsonUtils: a status code, an
 * error text, a total and the rows in orderList. The fragment reads only code and orderList,
 * treating success as code "000" and a null orderList the same as an empty one. Each OrderListBean
 * row is one order; the fragment passes its orderId to the detail screen and hands the rows to the
 * adapter. All members are plain getters and setters with no conversion or validation.
 */
package com.lorritec.baqumall.member.model;

import java.util.List;

public class JinChuBean {

    /**
     * Compared against "000" by JinChuFragment; any other value, or null, is handled as a failed
     * request.
     */
    private String code;
    private String error;
    /**
     * Not read by JinChuFragment, which undoes a load-more only from whether orderList is empty.
     */
    private int total;
    /**
     * Null and empty are handled alike by the fragment; a non-empty list is appended to the shown
     * rows, or replaces them on page 1.
     */
    private List<OrderListBean> orderList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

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

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * One order row. Its page fields repeat on every row and are not what the fragment paginates
     * with; it keeps its own pageNo.
     */
    public static class OrderListBean {

        /**
         * Java int fields start at 0, so a row whose parse sets nothing reports 0 here.
         */
        private int current_pagenum;
        private int total_pagenum;
        private int page_rows;
        private Object page_sort;
        private Object page_orderby;
        private Object batch_ids;
        private int id;
        /**
         * Sent as the "orderId" extra when a row is clicked.
         */
        private String orderId;
        /**
         * Numeric time kept apart from addtimeStr; this bean never derives one from the other.
         */
        private int addtime;
        private int uid;
        private double money;
        private double moneyTwo;
        private int isSh;
        private int isLock;
        private int rdt;
        /**
         * An int here, while the fragment sends sType as the string taken from its arguments.
         */
        private int sType;
        private int isQ;
        private int moneyType;
        private int okdt;
        /**
         * isPay, like isSh, isLock, isQ, isAdvance and isQuick, is an int rather than a boolean,
         * so any integer the response carries is stored unchanged.
         */
        private int isPay;
        private String payTypes;
        private String meno;
        private int market;
        private double rate;
        private int isAdvance;
        private int isQuick;
        private int zmType;

        /**
         * Typed as Object, so callers must cast or check what was stored.
         */
        private Object pageNum;
        private Object pageSize;
        private int jinchangNew;
        private Object userName;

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

        public int getJinchangNew() {
            return jinchangNew;
        }

        public void setJinchangNew(int jinchangNew) {
            this.jinchangNew = jinchangNew;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        private String addtimeStr;

        public String getAddtimeStr() {
            return addtimeStr;
        }

        public void setAddtimeStr(String addtimeStr) {
            this.addtimeStr = addtimeStr;
        }

        /**
         * The string form of okdt, stored separately like addtimeStr.
         */
        private String okdtStr;

        public String getOkdtStr() {
            return okdtStr;
        }

        public void setOkdtStr(String okdtStr) {
            this.okdtStr = okdtStr;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Getter used by the fragment's item click; a null here is passed on as a null extra.
         */
        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getAddtime() {
            return addtime;
        }

        public void setAddtime(int addtime) {
            this.addtime = addtime;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getMoneyTwo() {
            return moneyTwo;
        }

        public void setMoneyTwo(double moneyTwo) {
            this.moneyTwo = moneyTwo;
        }

        public int getIsSh() {
            return isSh;
        }

        public void setIsSh(int isSh) {
            this.isSh = isSh;
        }

        public int getIsLock() {
            return isLock;
        }

        public void setIsLock(int isLock) {
            this.isLock = isLock;
        }

        public int getRdt() {
            return rdt;
        }

        public void setRdt(int rdt) {
            this.rdt = rdt;
        }

        public int getSType() {
            return sType;
        }

        public void setSType(int sType) {
            this.sType = sType;
        }

        public int getIsQ() {
            return isQ;
        }

        public void setIsQ(int isQ) {
            this.isQ = isQ;
        }

        public int getMoneyType() {
            return moneyType;
        }

        public void setMoneyType(int moneyType) {
            this.moneyType = moneyType;
        }

        public int getOkdt() {
            return okdt;
        }

        public void setOkdt(int okdt) {
            this.okdt = okdt;
        }

        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public String getPayTypes() {
            return payTypes;
        }

        public void setPayTypes(String payTypes) {
            this.payTypes = payTypes;
        }

        public String getMeno() {
            return meno;
        }

        public void setMeno(String meno) {
            this.meno = meno;
        }

        public int getMarket() {
            return market;
        }

        public void setMarket(int market) {
            this.market = market;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public int getIsAdvance() {
            return isAdvance;
        }

        public void setIsAdvance(int isAdvance) {
            this.isAdvance = isAdvance;
        }

        public int getIsQuick() {
            return isQuick;
        }

        public void setIsQuick(int isQuick) {
            this.isQuick = isQuick;
        }

        /**
         * Last accessor pair; like the others it returns or stores the field with no checks.
         */
        public int getZmType() {
            return zmType;
        }

        public void setZmType(int zmType) {
            this.zmType = zmType;
        }
    }
}
