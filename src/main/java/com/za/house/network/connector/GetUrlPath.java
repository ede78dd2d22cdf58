/*
 * A plain holder with public fields for a code, a msg and a nested data record.
 */
package com.za.house.network.connector;

public class GetUrlPath {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String img_path;
        public String name;
    }
}
