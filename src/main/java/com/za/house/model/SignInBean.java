/*
 * Holds a sign-in summary as nested plain holders: a point total, a count of consecutive days, a
 * per-day list and two task lists. SignContinuityBean pairs a day number with a total. The two
 * task types share one field set, because GrowingTaskBean extends NewTaskBean without adding
 * anything. There is no logic, and every list is null until it is set.
 */
package com.za.house.model;

import java.util.List;

/**
 * Sign-in state: points, days signed in a row, the reward per day and the tasks.
 */
public class SignInBean {
    private int integrals;
    /**
     * Count of days signed in a row, kept apart from the per-day list below.
     */
    private int continuous;
    private List<SignContinuityBean> sign_continuity;
    private List<NewTaskBean> new_task;
    private List<GrowingTaskBean> growing_task;

    public int getIntegrals() {
        return integrals;
    }

    public void setIntegrals(int integrals) {
        this.integrals = integrals;
    }

    public int getContinuous() {
        return continuous;
    }

    public void setContinuous(int continuous) {
        this.continuous = continuous;
    }

    public List<SignContinuityBean> getSign_continuity() {
        return sign_continuity;
    }

    public void setSign_continuity(List<SignContinuityBean> sign_continuity) {
        this.sign_continuity = sign_continuity;
    }

    public List<NewTaskBean> getNew_task() {
        return new_task;
    }

    public void setNew_task(List<NewTaskBean> new_task) {
        this.new_task = new_task;
    }

    public List<GrowingTaskBean> getGrowing_task() {
        return growing_task;
    }

    public void setGrowing_task(List<GrowingTaskBean> growing_task) {
        this.growing_task = growing_task;
    }

    /**
     * One entry of the per-day list: a day number and the total for that day.
     */
    public static class SignContinuityBean {
        private int number;
        private int total;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public static class NewTaskBean {
        private int id;
        private String name;
        private int total;
        /**
         * Unlike SignContinuityBean.number, this number is a String, so the two cannot be compared
         * without parsing.
         */
        private String number;
        private String img_url;
        /**
         * Status is a raw int code; nothing in this class names its values.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /** A growing task has the fields of a new-user task. */
    public static class GrowingTaskBean extends NewTaskBean {
    }
}
