/*
 * Wraps a list of bank entries, each holding only a name; the list is null until set and is
 * returned by reference.
 */
package com.za.house.model;

import java.util.List;

/**
 * The banks a card can be bound at.
 */
public class ChooseBankBean {
    private List<BankListBean> bank_list;

    public List<BankListBean> getBank_list() {
        return bank_list;
    }

    public void setBank_list(List<BankListBean> bank_list) {
        this.bank_list = bank_list;
    }

    public static class BankListBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
