/*
 * Holds a message as four strings (time, title, first and date) plus an ordered list of key–value
 * rows kept in the nested MiddleBean. Every field is set and read through plain accessors with no
 * checks or defaults.
 */
package com.za.house.model;

import java.util.List;

/**
 * One message with its key and value lines.
 */
public class MessageListNewBean {
    private String time;
    private String title;
    private String first;
    private String date;
    /**
     * Null until setMiddle is called, so code that walks the rows must check for null before
     * iterating.
     */
    private List<MiddleBean> middle;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Hands back the stored list, not a copy.
     */
    public List<MiddleBean> getMiddle() {
        return middle;
    }

    public void setMiddle(List<MiddleBean> middle) {
        this.middle = middle;
    }

    /**
     * One row of the message body: a key string paired with a value string, both null until set.
     */
    public static class MiddleBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
