/*
 * Converts date strings to Date objects and reformats them with SimpleDateFormat, and checks
 * whether two timestamp strings share the same first eight digits.
 */
package com.oblatia.yuyan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * A new formatter is built on every call, so no instance is shared between threads; a
     * ParseException becomes an unchecked RuntimeException.
     */
    public static Date parseDate(String datetime, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            return dateFormat.parse(datetime);
        } catch (ParseException e) {
            throw  new RuntimeException("日期转化错误");
        }
    }

    public static String dateToString(String date){
        return dateToString(date,"yyyy-MM-dd");
    }

    /**
     * Parses and formats with the same pattern, so text after the part the pattern covers is
     * dropped; null or empty input, or an unparseable string, returns an empty string.
     */
    public static String dateToString(String date , String pattern){
        String tempDate = "";
        try {
            if(EmptyUtils.isNotEmpty(date)){
                if(EmptyUtils.isEmpty(pattern)){
                    pattern = "yyyy-MM-dd";
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
                tempDate = dateFormat.format(dateFormat.parse(date));
            }
        } catch (ParseException e) {
        }

        return tempDate;
    }

    public static boolean stringTimeDayDiff(String date1,String date2 ){
        boolean result = false;
        // Strips dashes, colons and spaces, then keeps eight characters; shorter input throws, and
        // non-digits make parseLong throw.
        date1 = date1.replaceAll("-", "").replaceAll(":","").replace(" ","").substring(0,8);
        Long date1Long = Long.parseLong(date1);
        date2 = date2.replaceAll("-", "").replaceAll(":","").replace(" ","").substring(0,8);
        Long date2Long = Long.parseLong(date2);
        if(date1Long.equals(date2Long)){
            result = true;
        }else {
            result = false;
        }
        return result;
    }



}
