/*
 * String constants, each value spelling its own name, so all three are distinct and can be told
 * apart among a bundle's keys.
 */
package com.za.house.constants;

public class IntentConstants {

    public static final String BUNDLE = "BUNDLE";

    public static final String INTENT_ID = "INTENT_ID";

    public static final String INTENT_TYPE = "INTENT_TYPE";
    public static final String INTENT_TYPE_STR = "INTENT_TYPE_STR";
    public static final String INTENT_TYPE_PAR = "INTENT_TYPE_PAR";


}
