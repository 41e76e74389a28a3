/*
 * Returns the current local time with the day-name abbreviation, day, two-digit month, four-digit
 * year, hour, minute and second joined by underscores, using a new default-locale formatter on
 * each call.
 */
package com.solvenor.logomaker.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampFormatter {
    private static final TimestampFormatter instance = new TimestampFormatter();

    private TimestampFormatter() {
    }

    public static TimestampFormatter getInstance() {
        return instance;
    }


    public String formatTimestamp() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("EEE_d_MM_yyyy_HH_mm_ss");
        String formattedDate = sdf.format(date);
        return formattedDate;
    }
}
