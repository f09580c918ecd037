/*
 * Serializable, so a whole instance can travel inside an Intent or Bundle. Every field is a
 * String, including isDefault and countryId, so callers compare them as text.
 */
package com.lorritec.baqumall.model;

import java.io.Serializable;

/** One delivery address (addressList data); passed as the "TakeAddress" extra. */
public class TakeAddress implements Serializable {

    private String id;
    private String receiveName;
    private String mobile;
    private String zip;
    private String receiveAddress;
    private String countryId;
    /**
     * isDefault is text, not a boolean, so a default check must compare strings.
     */
    private String isDefault;

    public String getId() {
        return id;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getZip() {
        return zip;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
