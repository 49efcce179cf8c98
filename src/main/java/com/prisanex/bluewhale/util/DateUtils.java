/*
 * Reformats date strings between two SimpleDateFormat patterns and formats millisecond timestamps,
 * both using the default locale and time zone.
 */
package com.prisanex.bluewhale.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String convertDateFormat(String date, String fomat, String toFormat) {
        SimpleDateFormat format = new SimpleDateFormat(fomat);
        SimpleDateFormat f = new SimpleDateFormat(toFormat);
        String str = null;
        try {
            // If the text doesn't match the input pattern, the exception is logged and null is
            // returned.
            str = f.format(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String formatTimestamp(long timestamp){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(timestamp));
    }
}
