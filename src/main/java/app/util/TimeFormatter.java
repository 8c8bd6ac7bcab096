package app.util;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Hours and minutes of a duration or of a time of day.
 */
public class TimeFormatter {

    /**
     * 90 gives "01:30", -75 gives "-01:15"; null gives "".
     */
    public static String formatMinutes(Integer minutes) {
        if (minutes == null) {
            return "";
        }
        int total = Math.abs(minutes);
        return (minutes < 0 ? "-" : "") + String.format(Locale.ROOT, "%02d:%02d", total / 60, total % 60);
    }

    /**
     * Compares the times of day of the two dates, whatever their days.
     */
    public static boolean isBefore(Date first, Date second) {
        return minuteOfDay(first) < minuteOfDay(second);
    }

    private static int minuteOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }
}
