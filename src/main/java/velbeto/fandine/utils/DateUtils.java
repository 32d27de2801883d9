/*
 * Converts between server timestamp strings, Date objects and epoch milliseconds, and builds short
 * display strings. Parsing and GMT-output methods pin the formatter to GMT, so a trailing literal
 * Z is read and written as UTC. The display methods format in the device's default time zone.
 * Every call builds its own SimpleDateFormat, so calls and threads share no formatter.
 * getShortShowTime and getWeekString read localized strings through FanDineApplication.
 */
package velbeto.fandine.utils;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;

import android.text.format.DateFormat;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Parses with the given pattern in GMT and the default locale; any failure, including a parse
     * error or a null argument, is logged through L.e and yields null instead of an exception.
     */
    public static Date parseStringToDate(String date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date result = sdf.parse(date);

            return result;

        } catch (Exception e) {
            L.e(e);
        }

        return null;

    }

    /**
     * Reads the fields as wall-clock time in the device's current zone, so the same input gives a
     * different instant than the GMT overload unless the device zone is GMT.
     */
    public static Date parseStringToDateUsingDefaultTimeZone(String date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(TimeZone.getDefault());
        try {
            Date result = sdf.parse(date);

            return result;

        } catch (Exception e) {
            L.e(e);
        }

        return null;

    }

    /**
     * Fixed ISO-8601 pattern with milliseconds; Z is matched as a literal character, and the GMT
     * zone on the formatter is what makes the result UTC.
     */
    public static Date parseStringToDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date result = sdf.parse(date);

            return result;

        } catch (Exception e) {
            L.e(e);
        }

        return null;

    }


    /**
     * Uses the default time zone with English month and day names, whatever the device language.
     */
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        return format.format(date);
    }

    public static String getYear(Date date) {
        return (String) DateFormat.format("yyyy", date);
    }


    public static String getIntMonth(Date date) {
        return (String) DateFormat.format("MM", date);
    }

    /**
     * Unlike formatDate, the abbreviation follows the device locale because no locale is passed.
     */
    public static String getStringMonth(Date date) {
        return (String) DateFormat.format("MMM", date);
    }

    public static String getIntDay(Date date) {
        return (String) DateFormat.format("dd", date);
    }

    /**
     * A time in another year gets the full date, one in the current year drops the year, and one
     * falling today drops the date and is prefixed with the localized today string and a space.
     * Both Time objects use the default zone, so years are compared as local calendar years.
     */
    public static String getShortShowTime(long time) {
        StringBuilder sb = new StringBuilder();
        Time timeReal = new Time();
        timeReal.set(time);
        int year = timeReal.year;
        Time timeNow = new Time();
        timeNow.set(System.currentTimeMillis());
        SimpleDateFormat sdf;
        if (year == timeNow.year) {
            sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH);
            if (android.text.format.DateUtils.isToday(time)) {
                sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                sb.append(FanDineApplication.getAppContext().getString(R.string.today)).append(" ");
            }

        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        }

        sb.append(sdf.format(time));
        return sb.toString();
    }

    /**
     * Same year rule as getShortShowTime, but with no time of day and no today label, in the
     * default locale.
     */
    public static String getShortShowTimeNoTime(long time) {
        StringBuilder sb = new StringBuilder();
        Time timeReal = new Time();
        timeReal.set(time);
        int year = timeReal.year;
        Time timeNow = new Time();
        timeNow.set(System.currentTimeMillis());
        SimpleDateFormat sdf;
        if (year == timeNow.year) {
            sdf = new SimpleDateFormat("MM-dd");

        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        }

        sb.append(sdf.format(time));
        return sb.toString();
    }

    /**
     * Tries the ISO pattern with milliseconds first, then a space-separated pattern, both read as
     * GMT; if neither matches, 0 is returned.
     */
    public static long turnServerTimeToLocal(String serverTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        long newTime = 0;
        try {
            newTime = sdf.parse(serverTime).getTime();

        } catch (ParseException e) {

            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                newTime = sdf2.parse(serverTime).getTime();
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }

        return newTime;
    }

    /**
     * Inverse of parseStringToDate(String): epoch millis become a GMT string with milliseconds and
     * a literal Z.
     */
    public static String turnLocalTimeToGMT(long localTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        return sdf.format(new Date(localTime));
    }

    /**
     * Seconds and milliseconds are left out of the output, not rounded.
     */
    public static String turnLocalTimeToGMTWithoutSeconds(long localTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        return sdf.format(new Date(localTime));
    }

    public static String getFormatTime(long time) {
        StringBuilder sb = new StringBuilder();
        Time timeReal = new Time();
        timeReal.set(time);
        int year = timeReal.year;
        Time timeNow = new Time();
        timeNow.set(System.currentTimeMillis());
        SimpleDateFormat sdf;
        if (year == timeNow.year) {
            sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH);

        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        }

        sb.append(sdf.format(time));
        return sb.toString();
    }

    /**
     * Always includes the year, unlike getFormatTime.
     */
    public static String getFormatLongTime(long time) {
        StringBuilder sb = new StringBuilder();
        Time timeReal = new Time();
        timeReal.set(time);
        Time timeNow = new Time();
        timeNow.set(System.currentTimeMillis());
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);

        sb.append(sdf.format(time));
        return sb.toString();
    }

    /**
     * Twelve-hour clock with an English AM/PM marker in the default zone; a local 14:05 gives
     * "02:05 PM".
     */
    public static String turnTo12HourFormat(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        return simpleDateFormat.format(time);
    }

    /**
     * For 90061: day = 1, 90061 % 86400 = 3661 so hour = 1, 90061 % 3600 = 61 so minute = 1,
     * second = 1, giving "1天01:01:01". Days are not padded.
     */
    public static String getRemainTime(long seconds) {
        long day = seconds / (24 * 3600);
        long hour = seconds % (24 * 3600) / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return day + "天" + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":"
                + (second < 10 ? "0" + second : second);
    }

    /**
     * Maps 1 to Sunday through 7 to Saturday, matching Calendar.DAY_OF_WEEK numbering; any other
     * value returns an empty string.
     */
    public static String getWeekString(int week) {
        String weekString = "";
        switch (week) {
            case 1:
                weekString = FanDineApplication.getResourceString(R.string.sun);
                break;
            case 2:
                weekString = FanDineApplication.getResourceString(R.string.mon);
                break;
            case 3:
                weekString = FanDineApplication.getResourceString(R.string.tue);
                break;
            case 4:
                weekString = FanDineApplication.getResourceString(R.string.wed);
                break;
            case 5:
                weekString = FanDineApplication.getResourceString(R.string.thu);
                break;
            case 6:
                weekString = FanDineApplication.getResourceString(R.string.fri);
                break;
            case 7:
                weekString = FanDineApplication.getResourceString(R.string.sat);
                break;
            default:
        }

        return weekString;
    }

    /**
     * Both bounds count: exact millisecond matches are accepted first, then the strict
     * after/before test covers the interior. If now is later than end, only an exact match with a
     * bound succeeds.
     */
    public static boolean isInTime(Date targetTime, Date now, Date end) {

        if (targetTime.getTime() == now.getTime() || targetTime.getTime() == end.getTime()) {
            return true;
        }

        Calendar date = Calendar.getInstance();
        date.setTime(targetTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(now);

        Calendar after = Calendar.getInstance();
        after.setTime(end);

        if (date.after(begin) && date.before(after)) {
            return true;
        } else {
            return false;
        }
    }


}
