/*
 * The outer object only carries a list of entries. Each nested ListBean carries a title, content
 * and add time as plain strings, all set and read without checks.
 */
package com.za.house.model;

import java.util.List;

/**
 * A page of messages.
 */
public class MessageListBean {
    private List<ListBean> list;

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean's contents; it
     * is null until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String title;
        private String content;
        private String add_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
