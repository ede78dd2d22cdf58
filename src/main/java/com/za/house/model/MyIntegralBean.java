/*
 * Carries a points balance as an int and a list of log entries. Each IntegralsLogBean holds a
 * detail text, an add time and an int total, all exposed by plain accessors.
 */
package com.za.house.model;

import java.util.List;

/**
 * The user's points and their log.
 */
public class MyIntegralBean {
    /**
     * The balance is stored as given and is not computed from the log totals.
     */
    private int integrals;
    private List<IntegralsLogBean> integrals_log;

    public int getIntegrals() {
        return integrals;
    }

    public void setIntegrals(int integrals) {
        this.integrals = integrals;
    }

    public List<IntegralsLogBean> getIntegrals_log() {
        return integrals_log;
    }

    public void setIntegrals_log(List<IntegralsLogBean> integrals_log) {
        this.integrals_log = integrals_log;
    }

    public static class IntegralsLogBean {
        private String detail;
        private String add_time;
        /**
         * Stored as an int; starts at 0 until setTotal is called.
         */
        private int total;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
