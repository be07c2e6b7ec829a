/*
 * Number and time formatting helpers.
 */
package com.oblatia.yuyan.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MyUtils {


    public static String removeZeros(double douNum) {
        // Locale.ROOT keeps "." as the decimal separator, which the regexes below match.
        DecimalFormat myFormatter = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String result = myFormatter.format(douNum);

        if (result.indexOf(".") > 0) {
            // Removes trailing zeros, then a bare trailing dot: 3.10 becomes "3.10" then "3.1",
            // and 5.0 becomes "5.00", "5." and then "5".
            result = result.replaceAll("0+?$", "");
            result = result.replaceAll("[.]$", "");
        }
        return result;
    }


    /**
     * Treats duration as seconds: 3725 gives hour 1, minute 2, second 5, printed "01:02:05"; hours
     * do not wrap at 24 and may exceed two digits.
     */
    public static String getDuration2(long duration) {
        String time = "";



        try {
            long hour = duration / 3600;

            long minute = (duration - hour * 3600) / 60;

            long second = duration % 60;



            time = String.format("%02d:%02d:%02d", hour, minute, second);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;


    }


}
