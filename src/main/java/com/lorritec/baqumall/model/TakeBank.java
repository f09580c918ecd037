/*
 * Serializable, with string fields only. isdefault is spelled in lower case here, unlike
 * TakeAddress's isDefault, and it is text rather than a boolean.
 */
package com.lorritec.baqumall.model;

import java.io.Serializable;

/** One bank card (BanckCard data); passed as the "TakeBank" extra. */
public class TakeBank implements Serializable {

    private String id;
    private String name;
    private String cardNumber;
    private String bank;
    private String isdefault;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getBank() {
        return bank;
    }

    public String getIsdefault() {
        return isdefault;
    }
}
