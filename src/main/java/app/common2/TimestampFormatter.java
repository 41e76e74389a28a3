/*
 * Formats the current moment as day name, day, month, year, hour, minute and second joined by
 * underscores, in the default locale and time zone.
 */
package app.common2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampFormatter {
    public static final TimestampFormatter INSTANCE = new TimestampFormatter();

    public static TimestampFormatter getInstance() {
        return INSTANCE;
    }

    public String formatTimestamp() {
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE_d_MM_yyyy_HH_mm_ss");
        return dateFormat.format(currentDate);
    }
}
