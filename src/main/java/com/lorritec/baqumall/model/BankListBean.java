/*
 * Gson shape of a bank-list reply: a code and a list of entries, each holding a name, a card
 * number and a bank.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class BankListBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry; all three fields are text and are left null when their key is absent.
     */
    public static class DataBean {

        private String name;
        private String cardNumber;
        private String bank;

        public String getName() {
            return name;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getBank() {
            return bank;
        }
    }
}
