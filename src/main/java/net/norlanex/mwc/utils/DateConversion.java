/*
 * Turns epoch milliseconds, Date objects and date strings into display text, and parses two fixed
 * string patterns back into milliseconds. Methods that set TimeZone "GMT+1" compute fields at a
 * fixed one-hour offset from UTC with no daylight saving. The rest use the device's default zone,
 * so the same instant can show a different day or hour depending on which method formats it. Month
 * and weekday names always come from Locale.ENGLISH or US patterns. The only localized text is the
 * today, yesterday and elapsed-time labels read from string resources.
 */
package net.norlanex.mwc.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import net.norlanex.mwc.R;

public class DateConversion {

    private Context context;

    public DateConversion(Context context) {
        this.context = context;
    }

    public static String formatLike15thJanuary(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Setting the zone after setTime keeps the instant and recomputes the fields in GMT+1. For
        // example, 23:30 UTC on the 14th becomes 00:30 on the 15th and prints "15th, January".
        cal.setTimeZone(TimeZone.getTimeZone("GMT+1"));
        Locale locale = Locale.ENGLISH;

        int day = cal.get(Calendar.DAY_OF_MONTH);
        String month = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, locale);

        // The suffix depends only on the day number: 1, 21 and 31 take st, 2 and 22 take nd, 3 and
        // 23 take rd. Every other day, including 11, 12 and 13, takes th.
        if (day == 1 || day == 21 || day == 31) {
            return day + "st, " + month;
        } else if (day == 2 || day == 22) {
            return day + "nd, " + month;
        } else if (day == 3 || day == 23) {
            return day + "rd, " + month;
        } else {
            return day + "th, " + month;
        }

    }


    /**
     * Gives a short weekday, an unpadded day and the full month, computed in GMT+1, such as "Mon,
     * 5 March".
     */
    public static String formatLikeMonday1January(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.setTimeZone(TimeZone.getTimeZone("GMT+1"));
        Locale locale = Locale.ENGLISH;

        String dayOfWeek = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String month = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, locale);

        return dayOfWeek + ", " + day + " " + month;

    }

    public static String formatLikeMon1Jan2016(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.setTimeZone(TimeZone.getTimeZone("GMT+1"));
        Locale locale = Locale.ENGLISH;

        String dayOfWeek = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String month = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale);
        int year = cal.get(Calendar.YEAR);


        // %02d pads single-digit days, so day 5 prints as 05, giving text like "Fri, 05 Mar"
        // followed by the four-digit year.
        return String.format("%s, %02d %s %d", dayOfWeek, day, month, year);
    }


    /**
     * The Calendar fields and the SimpleDateFormat both use the device's default zone, so hour and
     * day agree. The result reads like "09:30 - Tue, 05 Mar".
     */
    public static String formatForMeetingRequest(long date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);

        Locale locale = Locale.ENGLISH;
        String dayOfWeek = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        String hour = sdf.format(cal.getTime());


        String month = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale);

        return String.format("%s - %s, %02d %s", hour, dayOfWeek, day, month);
    }


    public static String formatFullInfo(long date) {

        // Both parts use the device zone: the 24-hour time, then the weekday, padded day, short
        // month and year.
        return String.format("%s - %s", formatForHourAndMinutes(date), formatForNewMeeting(date));
    }

    /**
     * Same text as formatForNewMeeting, without the year.
     */
    public static String formatForMeetingDetail(long date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);

        Locale locale = Locale.ENGLISH;
        String dayOfWeek = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String month = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale);


        return String.format("%s, %02d %s", dayOfWeek, day, month);
    }

    /**
     * Same pattern as formatLikeMon1Jan2016, but in the device zone rather than GMT+1, so near
     * midnight the two can print different days.
     */
    public static String formatForNewMeeting(long date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);

        Locale locale = Locale.ENGLISH;
        String dayOfWeek = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String month = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale);
        int year = cal.get(Calendar.YEAR);


        return String.format("%s, %02d %s %d", dayOfWeek, day, month, year);
    }

    /**
     * The long overloads wrap the milliseconds in a Date and delegate, so they follow the same
     * GMT+1 rule.
     */
    public static String formatLike15thJanuary(long date) {
        return formatLike15thJanuary(new Date(date));
    }

    public static String formatLikeMonday1January(long date) {
        return formatLikeMonday1January(new Date(date));
    }

    public static String formatLikeMon1Jan2016(long date) {
        return formatLikeMon1Jan2016(new Date(date));
    }

    public static String formatForHourAndMinutes(long milis) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(milis);
        // HH is the 24-hour clock, so 2:05 pm prints as 14:05; the formatter uses the device's
        // default zone.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        return sdf.format(cal.getTime());
    }


    public static String formatHourAndMinutesRange(long hour1, long hour2) {

        return String.format("%s - %s", formatForHourAndMinutes(hour1), formatForHourAndMinutes(hour2));

    }

    /**
     * Joins two already formatted strings; nothing is parsed or checked.
     */
    public static String formatHourAndMinutesRange(String hour1, String hour2) {

        return String.format("%s - %s", hour1, hour2);

    }


    /**
     * Always uses the SHORT date style of Locale.ENGLISH and the device zone, whatever the device
     * locale. A null timestamp throws NullPointerException when it is unboxed for the Date
     * constructor.
     */
    public static String formatDependingLocale(Long timestamp) {

        String conversion = null;
        java.util.Date date = new java.util.Date(timestamp);
        DateFormat df = null;
        df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.ENGLISH);

        conversion = df.format(date);

        return conversion;


    }

    public static String parseMessageDate(Context mContext, long messageMillis) {
        // Message time
        Calendar mDate = Calendar.getInstance();
        mDate.setTimeInMillis(messageMillis);

        // Yesterday
        Calendar yesterdayTime = Calendar.getInstance();
        // Adding -1 to DAY_OF_MONTH rolls across month and year boundaries, so on the 1st of
        // January yesterday becomes the 31st of December of the previous year, and dayNumber still
        // orders the two correctly.
        yesterdayTime.add(Calendar.DAY_OF_MONTH, -1);

        // The year and the day of year are compared: anything earlier than yesterday gets a
        // date, and anything later is labelled today.
        if (dayNumber(yesterdayTime) > dayNumber(mDate)) {
            return formatLike15thJanuary(messageMillis);
        } else if (dayNumber(yesterdayTime) == dayNumber(mDate)) {
            return mContext.getString(R.string.messaging_date_yesterday);
        } else {
            return mContext.getString(R.string.messaging_date_today);
        }
    }


    /**
     * Orders days by year, then day of year: 2024-12-31 gives 2024366, before 2025-01-01's 2025001.
     */
    private static int dayNumber(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    public static String parseMessageCardDate(Context mContext, long messageMillis) {


        // Message time
        Calendar mDate = Calendar.getInstance();
        mDate.setTimeInMillis(messageMillis);

        // Yesterday
        Calendar yesterdayTime = Calendar.getInstance();
        yesterdayTime.add(Calendar.DAY_OF_MONTH, -1);

        // Same year and day-of-year comparison as parseMessageDate, but today's messages show HH:mm.
        if (dayNumber(yesterdayTime) > dayNumber(mDate)) {
            return formatLike15thJanuary(messageMillis);
        } else if (dayNumber(yesterdayTime) == dayNumber(mDate)) {
            return mContext.getString(R.string.messaging_date_yesterday);
        } else {
            return formatForHourAndMinutes(messageMillis);
        }

    }


    public static String parseMessageHour(long messageMillis) {


        // Message time
        Calendar mDate = Calendar.getInstance();
        mDate.setTimeInMillis(messageMillis);


        return formatForHourAndMinutes(messageMillis);
    }


    public static String humanizeTime(Context context, long time) {

        SimpleDateFormat fmt = new SimpleDateFormat("d MMM", Locale.US);
        // Both times are cut to whole seconds before the difference is taken.
        long ct = System.currentTimeMillis() / 1000;
        // Adding 30 before dividing by 60 rounds to the nearest minute. For example, 89 seconds
        // gives (89 + 30) / 60 = 1 and the singular label, and 150 seconds gives 3 and "3 " plus
        // the min string.
        long mins = (ct - (time / 1000) + 30) / 60;
        String string = "";
        // A time in the future makes mins zero or negative, so it also lands in this first branch.
        if (mins < 2) {
            string = context.getString(R.string.min_1);
        } else if (mins < 60) {
            string = mins + " " + context.getString(R.string.min);
        } else {
            // Hours round the same way: 60 to 89 minutes give 1 and the singular label, and 90
            // minutes gives (90 + 30) / 60 = 2.
            long hours = (mins + 30) / 60;
            if (hours < 2) {
                string = context.getString(R.string.hour_1);
            } else if (hours < 24) {
                string = hours + " " + context.getString(R.string.hour);
            } else {
                // 36 hours gives (36 + 12) / 24 = 2 days. From 7 days on, the date itself is shown
                // as day and short month in the device zone, such as "5 Mar".
                long days = (hours + 12) / 24;
                if (days < 2) {
                    string = context.getString(R.string.day_1);
                } else if (days < 7) {
                    string = days + " " + context.getString(R.string.day);
                } else {
                    string = fmt.format(new Date(time));
                }
            }
        }
        return string;
    }


    public static String formatLike_01_01_2015(Long timestamp){

        String conversion = null;
        java.util.Date date = new java.util.Date(timestamp);
        SimpleDateFormat simpleDateFormat = null;


        // dd-MM-yyyy in the device zone, so day 5 of month 3 prints as 05-03- followed by the
        // year. A null timestamp throws when it is unboxed.
        simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        conversion = simpleDateFormat.format(date);

        return conversion;


    }

    /**
     * Like formatLikeMonday1January, but with the short month name, both computed in GMT+1: "Mon,
     * 5 Mar".
     */
    public String formatLikeMonday1Jan(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.setTimeZone(TimeZone.getTimeZone("GMT+1"));
        Locale locale = Locale.ENGLISH;

        String dayOfWeek = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String month = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale);

        return dayOfWeek + ", " + day + " " + month;

    }

    public String formatLikeMonday1January(String dateString, String dateFormat){

        // Only the empty string returns early. A string that fails to parse returns null after its
        // stack trace is printed.
        if(Objects.equals(dateString, ""))
            return "";
        else {

            String formattingDate = null;
            try {

                SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);
                // The string is read in GMT+1 and the Date is formatted again in GMT+1, so a value
                // with no explicit zone keeps its day and is not shifted by the device zone. parse
                // reads from the start of the string and ignores any trailing text.
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+1"));

                Date date = formatter.parse(dateString);

                formattingDate = formatLikeMonday1January(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return formattingDate;
        }


    }

    /**
     * Same flow as the String overload of formatLikeMonday1January, ending in the short-month
     * form.
     */
    public String formatLikeMonday1Jan(String dateString, String dateFormat){

        if(Objects.equals(dateString, ""))
            return "";
        else {

            String formattingDate = null;
            try {

                SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+1"));

                Date date = formatter.parse(dateString);

                formattingDate = formatLikeMonday1Jan(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return formattingDate;
        }


    }


    public String formatLike1January(long date) {
        Date dater = new Date(date);

        Calendar cal = Calendar.getInstance();
        cal.setTime(dater);
        cal.setTimeZone(TimeZone.getTimeZone("GMT+1"));
        Locale locale = Locale.ENGLISH;

        int day = cal.get(Calendar.DAY_OF_MONTH);
        String month = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, locale);
        int year = cal.get(Calendar.YEAR);
        // Full month, unpadded day and a comma before the year, such as "5 March, " followed by
        // the year, in GMT+1.
        return day + " " + month + ", " + year;

    }


    public String formatAsHourAndMinute(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        // Uses the device zone, whereas formatAsHourAndMinuteAgenda formats the same instant in
        // GMT+1, so 08:30 UTC prints as 09:30 there.
        return sdf.format(date);
    }

    public String formatAsHourAndMinuteAgenda(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+1"));
        return sdf.format(date);
    }

    public String formatAsHourAndMinute(long date) {
        return formatAsHourAndMinute(new Date(date));
    }

    public String formatAsHourAndMinuteAgenda(long date) {
        return formatAsHourAndMinuteAgenda(new Date(date));
    }

    public Long convertStringToLong(String dateIn){
        Date date = null;
        // There is no separator between year and hour: after "dd MMMM, " the four year digits run
        // straight into the two hour digits, then " : " and the minutes. SimpleDateFormat splits
        // these abutting numeric fields by the widths in the pattern. Parsing uses the device
        // zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM, yyyyHH : mm", Locale.US);
        try {
            date = simpleDateFormat.parse(dateIn);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        // A mismatch prints its stack trace and then returns null instead of throwing, so callers
        // must handle a null Long.
        return date != null ? Long.valueOf(date.getTime()) : null;
    }


    public Long convertStringToLongMeeting(String dateIn){
        Date date = null;
        // Same as convertStringToLong, but with the short month name and no comma, such as "05 Mar
        // " followed by the year digits and then the hour, " : " and minutes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyyHH : mm", Locale.US);
        try {
            date = simpleDateFormat.parse(dateIn);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return date != null ? Long.valueOf(date.getTime()) : null;
    }

    public String formatLike1January2015(String dateString, String dateFormat){

        String formattingDate =null;

        // Empty input gets no special case here: it fails to parse like any other bad input,
        // prints a stack trace and returns null.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+1"));

            Date date = formatter.parse(dateString);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.setTimeZone(TimeZone.getTimeZone("GMT+1"));
            Locale locale = Locale.ENGLISH;

            int day = cal.get(Calendar.DAY_OF_MONTH);
            String month = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, locale);
            int year = cal.get(Calendar.YEAR);
            // No comma here, so the result reads like "5 March " followed by the year, with fields
            // taken in the same GMT+1 zone as the parse.
            formattingDate = day + " " + month + " "+ year;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattingDate;

    }

}
