/*
 * Holds one order record as a flat, mutable set of fields, each with a plain getter and setter
 * that stores and returns the value unchanged, with no validation, conversion or derivation.
 * Several times are kept in two forms with no link between them: a number such as addtime and text
 * such as addtimeStr, so a caller that sets one must set the other itself. Alongside order data it
 * carries paging fields and Object-typed fields that accept any value. Standard Java serialization
 * of an instance succeeds only if whatever sits in its Object fields is serializable too.
 */
package com.lorritec.baqumall.member.model;

import java.io.Serializable;

public class OrderBean implements Serializable {

    /**
     * addtime, rdt, shoukuanTime and dakuanTime are long, while okdt and pdt are int, so a value
     * above 2147483647 fits the former but cannot be stored in the latter.
     */
    private long addtime;
    /**
     * This text form is independent of addtime, so the two can disagree if only one is updated.
     */
    private String addtimeStr;
    private int bOid;
    private String bOrderId;
    private int bUid;
    /**
     * Typed as Object, so it accepts any value including null, and readers must cast what they get
     * back; the same holds for issueBegin, pageNum, pageSize, page_orderby and page_sort.
     */
    private Object batch_ids;
    private String chuUser;
    /**
     * Paging counters start at 0 and are never checked against each other, so current_pagenum may
     * exceed total_pagenum if a caller sets it so.
     */
    private int current_pagenum;
    private int id;
    private int isAdvance;
    private int isBuy;
    private int isHand;
    /**
     * Flags such as isLock, isPay, isQ and isSh are plain ints, so any int is accepted, not only 0
     * or 1, and each reads 0 until set.
     */
    private int isLock;
    private int isPay;
    private int isQ;
    private int isSh;
    private int issue;
    private Object issueBegin;
    private String jinUser;
    private String jinchangNew;
    private int market;
    private String meno;
    /**
     * Amounts are double, so adding 0.1 and 0.2 gives 0.30000000000000004 rather than 0.3; round
     * before comparing or showing values from money or moneyTwo.
     */
    private double money;
    private double moneyTwo;
    private int moneyType;
    private int oid;
    private int okdt;
    private String okdtStr;
    private String orderId;
    private String orderType;
    private Object pageNum;
    private Object pageSize;
    private Object page_orderby;
    private int page_rows;
    private Object page_sort;
    private String payTypes;
    private int pdt;
    private String pz;
    /**
     * Nothing here computes one amount from rate and another; rate, money and moneyTwo are set and
     * read independently.
     */
    private double rate;
    private long rdt;
    private String rdtStr;
    /**
     * sType is reached through two accessor pairs, getsType/setsType and getSType/setSType, which
     * read and write this one field.
     */
    private int sType;
    private long shoukuanTime;
    private long dakuanTime;
    private int star;
    private int total_pagenum;
    private int uid;
    private String userName;

    public String getJinchangNew() {
        return jinchangNew;
    }

    public void setJinchangNew(String jinchangNew) {
        this.jinchangNew = jinchangNew;
    }

    public long getDakuanTime() {
        return dakuanTime;
    }

    public void setDakuanTime(long dakuanTime) {
        this.dakuanTime = dakuanTime;
    }

    public long getShoukuanTime() {
        return shoukuanTime;
    }

    public void setShoukuanTime(long shoukuanTime) {
        this.shoukuanTime = shoukuanTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Under JavaBeans naming this pair exposes a property named sType, while getSType below
     * exposes one named SType because a name whose first two letters are uppercase keeps its case,
     * so a bean mapper may list two properties backed by the same field.
     */
    public int getsType() {
        return sType;
    }

    public void setsType(int sType) {
        this.sType = sType;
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

    public String getOkdtStr() {
        return okdtStr;
    }

    public void setOkdtStr(String okdtStr) {
        this.okdtStr = okdtStr;
    }

    public String getRdtStr() {
        return rdtStr;
    }

    public void setRdtStr(String rdtStr) {
        this.rdtStr = rdtStr;
    }

    /**
     * The JavaBeans property name here is bOrderId, matching the field, because the lowercase
     * first letter after get is kept as is.
     */
    public String getbOrderId() {
        return bOrderId;
    }

    public void setbOrderId(String bOrderId) {
        this.bOrderId = bOrderId;
    }

    public int getbUid() {
        return bUid;
    }

    public void setbUid(int bUid) {
        this.bUid = bUid;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getPz() {
        return pz;
    }

    public void setPz(String pz) {
        this.pz = pz;
    }

    public int getIsHand() {
        return isHand;
    }

    public void setIsHand(int isHand) {
        this.isHand = isHand;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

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
     * Returns exactly the object last passed to setIssueBegin, or null if it was never set.
     */
    public Object getIssueBegin() {
        return issueBegin;
    }

    public void setIssueBegin(Object issueBegin) {
        this.issueBegin = issueBegin;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getAddtime() {
        return addtime;
    }

    /**
     * Storing a new addtime leaves addtimeStr untouched, so the text form must be refreshed
     * separately.
     */
    public void setAddtime(long addtime) {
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

    public long getRdt() {
        return rdt;
    }

    /**
     * As with addtime, setting rdt does not touch rdtStr.
     */
    public void setRdt(long rdt) {
        this.rdt = rdt;
    }

    /**
     * Writes the same field as setsType, so whichever of the two setters runs last decides the
     * value both getters return.
     */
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

    /**
     * Takes an int, unlike the long setters for addtime and rdt.
     */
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

    /**
     * isAdvance is an int flag like the others; any int is stored unchanged.
     */
    public void setIsAdvance(int isAdvance) {
        this.isAdvance = isAdvance;
    }
}
