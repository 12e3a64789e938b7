package com.telmeno;

import android.content.Context;

import com.telmeno.sync.SyncSession;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for a part of the NAO indoor-positioning SDK's device layer (sensors, native engine and
 * cloud sync are not served; the tree's own com/telmeno files are kept and built on it). A device:
 * plain stand-in, only the members the tree calls.
 */
public class FileNamer {
    /** A log name from the package, the session's key and the time. */
    public static String buildLogName(Context context, SyncSession session) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return context.getPackageName() + "_" + (session == null ? "nosession" : Integer.toHexString(session.getKey().hashCode())) + "_" + stamp;
    }
}
