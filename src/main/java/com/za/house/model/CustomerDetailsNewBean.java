/*
 * Holds one customer's detail as a tree. At the top are strings for contact, project and
 * commission text; below are a taolist of per-unit rows and a list of timeline entries, each
 * carrying its own list of text lines. Every field is a plain getter and setter pair with no
 * checks, so any list may be null, and money figures stay as Strings that are never parsed or
 * summed here.
 */
package com.za.house.model;

import java.util.List;

/**
 * A recommended customer's details, bought units and progress timeline.
 */
public class CustomerDetailsNewBean {
    private String name;
    private String mobile;
    /**
     * mobile and tel are separate fields, and nothing here falls back from one to the other when
     * either is null.
     */
    private String tel;
    private String pname;
    private String commission;
    /**
     * change_content1 and change_content2 are free text held beside change_commission; this class
     * neither combines nor compares them.
     */
    private String change_content1;
    private String change_content2;
    /**
     * is_many is an int whose meaning is left to callers; an instance that never had it set reads
     * 0.
     */
    private int is_many;
    private String change_commission;
    /**
     * Both lists are returned and stored by reference, so a caller that edits them changes this
     * object.
     */
    private List<TaolistBean> taolist;
    private List<ListBeanX> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getChange_content1() {
        return change_content1;
    }

    public void setChange_content1(String change_content1) {
        this.change_content1 = change_content1;
    }

    public String getChange_content2() {
        return change_content2;
    }

    public void setChange_content2(String change_content2) {
        this.change_content2 = change_content2;
    }

    public int getIs_many() {
        return is_many;
    }

    public void setIs_many(int is_many) {
        this.is_many = is_many;
    }

    public String getChange_commission() {
        return change_commission;
    }

    public void setChange_commission(String change_commission) {
        this.change_commission = change_commission;
    }

    public List<TaolistBean> getTaolist() {
        return taolist;
    }

    public void setTaolist(List<TaolistBean> taolist) {
        this.taolist = taolist;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * One row of taolist: number, money2, commission2 and time, all Strings, so sorting by time or
     * adding up money2 needs parsing first.
     */
    public static class TaolistBean {
        private String number;
        private String money2;
        private String commission2;
        private String time;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getMoney2() {
            return money2;
        }

        public void setMoney2(String money2) {
            this.money2 = money2;
        }

        public String getCommission2() {
            return commission2;
        }

        public void setCommission2(String commission2) {
            this.commission2 = commission2;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * One timeline entry: a status label and an int status, its add_time and remark, plus a nested
     * list of text lines for that step.
     */
    public static class ListBeanX {
        private String is_status_name;
        private String add_time;
        private int status;
        private String remark;
        /**
         * Nested under each entry, so a timeline of 3 steps with 2 lines each holds 3 ListBeanX
         * objects and 6 ListBean objects.
         */
        private List<ListBean> list;

        public String getIs_status_name() {
            return is_status_name;
        }

        public void setIs_status_name(String is_status_name) {
            this.is_status_name = is_status_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * The innermost row, a single String contstr.
         */
        public static class ListBean {
            private String contstr;

            public String getContstr() {
                return contstr;
            }

            public void setContstr(String contstr) {
                this.contstr = contstr;
            }
        }
    }
}
