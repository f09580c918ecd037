/*
 * Holds a transaction-record result: a code string, a total count and a list of order rows, each
 * with a plain getter and setter that stores and returns the value as given. Each row is the
 * nested static OrderListBean, which shares many field names with OrderBean but uses other types:
 * isBuy, isHand, isPay, isQ, moneyType and star are boolean rather than int, addtime and rdt are
 * int rather than long, and rdtStr is Object rather than String. Nothing converts between the two
 * classes, and unlike OrderBean neither class here implements Serializable.
 */
package com.lorritec.baqumall.member.model;

import java.util.List;

public class TranRecordBean {

    private String code;
    /**
     * Stored apart from orderList: setting total to 50 with a list of 10 rows keeps both values,
     * as nothing ties the count to the list size.
     */
    private int total;
    /**
     * Null until setOrderList is called.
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

    /**
     * Returns the stored list reference itself, so changes made through it show up in later calls.
     */
    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * Keeps the given reference, so later changes to that list by the caller also change what
     * getOrderList returns.
     */
    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * Being a static nested class, a row can be created without an outer instance, as new
     * TranRecordBean.OrderListBean().
     */
    public static class OrderListBean {

        /**
         * addtime, rdt and okdt are int here, so values above 2147483647 cannot be held even
         * though OrderBean keeps addtime and rdt as long.
         */
        private int addtime;
        private String addtimeStr;
        private Object batch_ids;
        private int bOid;
        private String bOrderId;
        private int bUid;
        private String chuUser;
        private int current_pagenum;
        private int id;
        /**
         * These flags are boolean and read false until set, so an unset flag cannot be told apart
         * from one set to false.
         */
        private boolean isBuy;
        private boolean isHand;
        private boolean isPay;
        private boolean isQ;
        private int issue;
        private Object issueBegin;
        private String jinUser;
        private String meno;
        private double money;
        /**
         * moneyType is a boolean here, while OrderBean keeps it as an int.
         */
        private boolean moneyType;
        private int oid;
        private int okdt;
        private String okdtStr;
        private String orderId;
        private Object pageNum;
        private Object pageSize;
        private Object page_orderby;
        private int page_rows;
        private Object page_sort;
        private int pdt;
        private String pz;
        private int rdt;
        /**
         * Typed as Object here, whereas addtimeStr and okdtStr are String, so readers must cast
         * this value.
         */
        private Object rdtStr;
        private boolean star;
        private int total_pagenum;
        private int uid;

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

        public String getJinUser() {
            return jinUser;
        }

        public void setJinUser(String jinUser) {
            this.jinUser = jinUser;
        }

        public String getChuUser() {
            return chuUser;
        }

        public void setChuUser(String chuUser) {
            this.chuUser = chuUser;
        }

        public String getAddtimeStr() {
            return addtimeStr;
        }

        public void setAddtimeStr(String addtimeStr) {
            this.addtimeStr = addtimeStr;
        }

        public String getOkdtStr() {
            return okdtStr;
        }

        public void setOkdtStr(String okdtStr) {
            this.okdtStr = okdtStr;
        }

        /**
         * Returns whatever object was stored, or null if none was.
         */
        public Object getRdtStr() {
            return rdtStr;
        }

        public void setRdtStr(Object rdtStr) {
            this.rdtStr = rdtStr;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getbOrderId() {
            return bOrderId;
        }

        public void setbOrderId(String bOrderId) {
            this.bOrderId = bOrderId;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getbUid() {
            return bUid;
        }

        public void setbUid(int bUid) {
            this.bUid = bUid;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        /**
         * Under JavaBeans naming a boolean getter is…is reported by property name without the
         * prefix, so this pair exposes a property named pay rather than isPay; isBuy and isHand
         * below likewise expose buy and hand.
         */
        public boolean isPay() {
            return isPay;
        }

        public void setPay(boolean pay) {
            isPay = pay;
        }

        public boolean isBuy() {
            return isBuy;
        }

        public void setBuy(boolean buy) {
            isBuy = buy;
        }

        public int getAddtime() {
            return addtime;
        }

        public void setAddtime(int addtime) {
            this.addtime = addtime;
        }

        /**
         * Returns an int, unlike OrderBean's getRdt, which returns a long.
         */
        public int getRdt() {
            return rdt;
        }

        public void setRdt(int rdt) {
            this.rdt = rdt;
        }

        public int getOkdt() {
            return okdt;
        }

        public void setOkdt(int okdt) {
            this.okdt = okdt;
        }

        /**
         * Exposes a boolean property named star, whereas OrderBean keeps star as an int.
         */
        public boolean isStar() {
            return star;
        }

        public void setStar(boolean star) {
            this.star = star;
        }

        public String getPz() {
            return pz;
        }

        public void setPz(String pz) {
            this.pz = pz;
        }

        public String getMeno() {
            return meno;
        }

        public void setMeno(String meno) {
            this.meno = meno;
        }

        /**
         * Exposes a boolean property named moneyType, so a setter or mapper expecting OrderBean's
         * int form will not match it.
         */
        public boolean isMoneyType() {
            return moneyType;
        }

        public void setMoneyType(boolean moneyType) {
            this.moneyType = moneyType;
        }

        public boolean isHand() {
            return isHand;
        }

        public void setHand(boolean hand) {
            isHand = hand;
        }

        /**
         * Exposes a property named q under JavaBeans naming, since the is prefix is dropped and
         * the rest is decapitalised.
         */
        public boolean isQ() {
            return isQ;
        }

        public void setQ(boolean q) {
            isQ = q;
        }

        public int getOid() {
            return oid;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        /**
         * The JavaBeans property name here is bOid, as the lowercase first letter after get is
         * kept.
         */
        public int getbOid() {
            return bOid;
        }

        public void setbOid(int bOid) {
            this.bOid = bOid;
        }

        public int getPdt() {
            return pdt;
        }

        public void setPdt(int pdt) {
            this.pdt = pdt;
        }

        public int getIssue() {
            return issue;
        }

        public void setIssue(int issue) {
            this.issue = issue;
        }

        /**
         * Returns exactly what was last set, of any type, or null.
         */
        public Object getIssueBegin() {
            return issueBegin;
        }

        public void setIssueBegin(Object issueBegin) {
            this.issueBegin = issueBegin;
        }
    }
}
