/*
 * Helpers for main-thread delays, timestamps and a per-day reporting identifier kept in
 * preferences.
 */
package com.telmeno.naomicroservice.helpers;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class NaoUtils {

    /**
     * Runs on the main looper after time milliseconds. The returned Handler lets the caller cancel
     * the runnable with removeCallbacks.
     */
    public static Handler delayRunnable(Runnable runable,  long time) {
        final Handler timerHandler = new Handler(Looper.getMainLooper());
        timerHandler.postDelayed(runable, time);
        return timerHandler;
    }

    /**
     * Uses the same yyyyMMddHHmmss pattern that JsonHelper parses for alert times.
     */
    public static String getDateString() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String dateString = formatter.format(date);
        return dateString;
    }

    /**
     * Reuses the stored identifier while its stored yyMMdd date equals today. Otherwise it makes a
     * new one, seven random characters followed by "_android28" on API 28, and saves it with
     * today's date. PrefHelper.instance() needs a context set first.
     */
    public static String getLocalIdentifier() {

        String lastIddentifier = PrefHelper.instance().getString(PrefHelper.PREF_REPORTING_ID);
        String lastIdDate = PrefHelper.instance().getString(PrefHelper.PREF_REPORTING_DATE);
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd");
        Date date = new Date();
        String todayString = formatter.format(date);

        String identifier = lastIddentifier;
        //renew if missing or not generated today
        if (lastIddentifier == null || lastIdDate == null || !todayString.equalsIgnoreCase(lastIdDate) ) {
            identifier = randomString(7) + "_android" + androidVersion();
            PrefHelper.instance().put(PrefHelper.PREF_REPORTING_ID, identifier);
            PrefHelper.instance().put(PrefHelper.PREF_REPORTING_DATE, todayString);
        }

        return identifier;
    }

    public static int androidVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String randomString(int len){
        final String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            // Each character is drawn from the 36 digits and uppercase letters, using a new Random
            // each time.
            sb.append(AB.charAt(new Random().nextInt(AB.length())));
        }
        return sb.toString();
    }
}
