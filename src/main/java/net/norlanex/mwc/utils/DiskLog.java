/*
 * Provides static logging calls that always write to logcat and, while file logging is enabled,
 * also append the same line to a file on external storage. Each level method checks isLogEnabled
 * on every call and then hands off to writeToFileLog. writeToFileLog opens the file lazily on its
 * first enabled write and keeps it open in the static writer fields. finalizeLogFile closes the
 * file and clears those fields, so the next enabled write starts a new, newly timestamped file.
 */
package net.norlanex.mwc.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.norlanex.mwc.MwcApplication;

/**
 * Mirrors every call to logcat and, when file logging is enabled, also appends it to a timestamped
 * text file under external storage. The writer is held in static fields used under the class lock.
 */
public class DiskLog {
    private static final String INFO = "INFO";
    private static final String ERROR = "ERROR";
    private static final String DEBUG = "DEBUG";
    private static final String VERBOSE = "VERBOSE";
    private static final String WARN = "WARN";
    /**
     * Both stay null until the first enabled write; pw wraps fos, and finalizeLogFile is what
     * resets them.
     */
    private static FileOutputStream fos = null;
    private static PrintWriter pw = null;

    /**
     * The file name comes from the local time with hyphens in place of colons, giving a name of
     * the form "yyyy-MM-dd HH-mm-ss DiskLog.txt". Any exception is only printed, so a failed open
     * leaves pw null and writeToFileLog tries again on its next call.
     */
    public static void initializeLogFile() {

        try {
            File logPath = new File(Environment.getExternalStorageDirectory(), "MwcLogs");
            // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
            // constructor throws and the catch below handles it.
            logPath.mkdirs();

            String formattedDate = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.US).format(new Date());

            fos = new FileOutputStream(logPath.getPath() + "/"
                    + formattedDate
                    + " DiskLog.txt");

            pw = new PrintWriter(fos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized void finalizeLogFile() {
        if (pw != null) {
            pw.close();
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing both fields lets writeToFileLog tell that no file is open and reopen one
            // later.
            pw = null;
            fos = null;
        }
    }

    public static void d(String tag, String msg) {
        if (isLogEnabled()) {
            writeToFileLog(DEBUG, tag, msg);
        }
        Log.d(tag, msg);
    }

    /**
     * The message is formatted separately for the file and for logcat; a format string that does
     * not match params throws IllegalFormatException back to the caller.
     */
    public static void d(String tag, String msg, Object... params) {
        if (isLogEnabled()) {
            writeToFileLog(DEBUG, tag, String.format(msg, params));
        }
        Log.d(tag, String.format(msg, params));
    }

    public static void i(String tag, String msg) {
        if (isLogEnabled()) {
            writeToFileLog(INFO, tag, msg);
        }
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isLogEnabled()) {
            writeToFileLog(ERROR, tag, msg);
        }
        Log.e(tag, msg);
    }

    /**
     * Only logcat receives the Throwable's stack trace; the file line holds just msg.
     */
    public static void e(String tag, String msg, Throwable e) {
        if (isLogEnabled()) {
            writeToFileLog(ERROR, tag, msg);
        }
        Log.e(tag, msg, e);
    }

    public static void v(String tag, String msg) {
        if (isLogEnabled()) {
            writeToFileLog(VERBOSE, tag, msg);
        }
        Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isLogEnabled()) {
            writeToFileLog(WARN, tag, msg);
        }
        Log.w(tag, msg);
    }

    /**
     * Being synchronized means the lazy open and each printed line happen under the class lock, so
     * concurrent callers cannot open two files or interleave partial lines.
     */
    private static synchronized void writeToFileLog(String type, String tag, String msg) {
        if (pw == null) {
            initializeLogFile();
        }

        if (pw != null) {
            Date now = new Date();
            // %tF prints the date as yyyy-MM-dd and %tR prints the time as HH:mm, so a line looks
            // like "<date> 14:05 - DEBUG TAG: Net - connected".
            pw.printf("%tF %tR - %s TAG: %s - %s\n", now, now, type, tag, msg);
            // Flushing after every line keeps the file current even if finalizeLogFile is never
            // called.
            pw.flush();
        }
    }

    /**
     * Both conditions are checked on every log call; with &&, the permission lookup runs only when
     * UiUtils.isDevOrInt() returns true.
     */
    private static boolean isLogEnabled() {
        return UiUtils.isDevOrInt() &&
                ContextCompat.checkSelfPermission(MwcApplication.getInstance(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
    }
}
