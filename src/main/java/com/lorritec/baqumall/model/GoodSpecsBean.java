/*
 * Mutable holder for one chosen item: every field has both a getter and a setter, so the sending
 * side fills it in before handing it on. Implementing Serializable is what lets it be stored as an
 * extra.
 */
package com.lorritec.baqumall.model;

import java.io.Serializable;

/** One selectable item of a goods page; MakeSureOrderActivity receives it as the "goodsSpecsBean" extra. */
public class GoodSpecsBean implements Serializable {

    /**
     * Every field is a String, double or int, all serializable, so the object serializes as is.
     * Adding a field of a non-serializable type would make serialization throw
     * NotSerializableException.
     */
    private String specsId;
    private String name;
    private String defaultPicSrc;
    private String skuJsonHz;
    private String specs1;
    private String specs2;
    private String countryId;
    /**
     * price and yuanjia are doubles that stay 0.0 until set.
     */
    private double price;
    private double yuanjia;
    private int count;
    /**
     * count and selectNum are separate ints, and the setters store any value unchecked, so a
     * selectNum above count or below one is kept as given.
     */
    private int selectNum;

    public String getSpecsId() {
        return specsId;
    }

    public void setSpecsId(String specsId) {
        this.specsId = specsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefaultPicSrc() {
        return defaultPicSrc;
    }

    public void setDefaultPicSrc(String defaultPicSrc) {
        this.defaultPicSrc = defaultPicSrc;
    }

    public String getSkuJsonHz() {
        return skuJsonHz;
    }

    public void setSkuJsonHz(String skuJsonHz) {
        this.skuJsonHz = skuJsonHz;
    }

    public String getSpecs1() {
        return specs1;
    }

    public void setSpecs1(String specs1) {
        this.specs1 = specs1;
    }

    public String getSpecs2() {
        return specs2;
    }

    public void setSpecs2(String specs2) {
        this.specs2 = specs2;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getYuanjia() {
        return yuanjia;
    }

    public void setYuanjia(double yuanjia) {
        this.yuanjia = yuanjia;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }
}
