/*
 * String constants whose values all differ from one another, so any two can serve as separate keys
 * in one map or bundle without one overwriting the other.
 */
package com.za.house.constants;

public class Constants {
    public final static String NAME = "constant_name";
    public final static String KEY = "constant_key";
    public final static String DATA = "constant_data";
    public final static String PICTURE = "constant_picture";
    // ID
    public final static String ID = "constant_id";
    public final static String LISTDATA = "constant_listdata";
    public final static String NUMBER = "constant_number";
    /**
     * Each new value must stay distinct from every value in the class, the earlier entries
     * included; a repeated string would make two constants share one key.
     */
    public final static String URL = "contant_url";
    public final static String STATUS = "contant_status";
    public final static String FILE = "contant_file";
    public static final String TYPE = "contant_type";
    public final static String INDEX = "contant_index";
    public final static String COUNT = "contant_count";
    public final static String FLAG = "contant_flag";
    public final static String LOGIN = "contant_login";
    public final static String VALUE = "contant_value";
    public final static String FROM = "contant_from";
}
