/*
 * Formats times for display: a short weekday name for today plus a day offset, and a UTC HH:mm:ss
 * clock time shown as HH:mm in GMT+7.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class TimeFormatter {

    @SuppressLint("SimpleDateFormat")
    public static String getShortDayName(final int offset) {

        Calendar cal = Calendar.getInstance();
        // Adding to DAY_OF_WEEK moves the date by whole days, so offset 1 on a Monday gives Tue in
        // the default locale.
        cal.add(Calendar.DAY_OF_WEEK, offset);

        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE");
        return dateFormat.format(cal.getTime());
    }

    public static String convertToLocalTime(final String time) {

        String timeToReturn = "";

        // Parse as UTC and format in GMT+7
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
        hourFormat.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));

        try {
            Date date = df.parse(time);
            timeToReturn = hourFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeToReturn;
    }
}
