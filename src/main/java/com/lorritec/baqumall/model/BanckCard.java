/*
 * Gson shape of a reply whose data is a list of TakeBank entries; an absent list stays null.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class BanckCard {

    private String code;
    private List<TakeBank> data;

    public String getCode() {
        return code;
    }

    public List<TakeBank> getData() {
        return data;
    }
}
