/*
 * Mutable id and name pair. Unlike the reply types it has setters, and both fields stay null until
 * they are called.
 */
package com.lorritec.baqumall.model;

/** One order-status tab of OrderListActivity, built locally. */
public class classfiyBean {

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
