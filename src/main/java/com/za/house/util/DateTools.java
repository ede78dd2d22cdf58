/*
 * Reports whether a millisecond timestamp falls on today's date, by formatting both it and the
 * current time as yyyy-MM-dd in the default time zone and comparing the strings.
 */
package com.za.house.util;

import java.text.SimpleDateFormat;

public class DateTools {

    public static boolean isEqualDay(long date){
        long now = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = dateFormat.format(date);
        String currentDateStr = dateFormat.format(now);
        if(dateStr.equals(currentDateStr)){
            return true;
        }else{
            return false;
        }
    }
}
