package com.lorritec.baqumall.member.model;

/** One choice of the wallet / trial pop-up list. */
public class MoneyType {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
