/*
 * Gson target for the mutual-aid order reply, holding a code and two lists of OrderBean filled
 * from same-named JSON keys.
 */
package com.lorritec.baqumall.member.model;

import java.util.List;

/** Reply of orders/huzhuList. */
public class BoosterBean {

    private String code;
    /**
     * Either list stays null when the reply lacks its key, so readers must check before iterating.
     */
    private List<OrderBean> orderList;
    private List<OrderBean> ppOrderList;

    public String getCode() {
        return code;
    }

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public List<OrderBean> getPpOrderList() {
        return ppOrderList;
    }
}
