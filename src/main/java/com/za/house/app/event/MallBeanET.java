/*
 * Pairs a MallBean with a long time value. Both are set by the constructor and exposed through
 * getters.
 */
package com.za.house.app.event;

import com.za.house.model.MallBean;

public class MallBeanET {
    MallBean bean;
    long time;

    public MallBeanET(MallBean bean, long time) {
        this.bean = bean;
        this.time = time;
    }

    public MallBean getBean() {
        return bean;
    }

    public long getTime() {
        return time;
    }
}
