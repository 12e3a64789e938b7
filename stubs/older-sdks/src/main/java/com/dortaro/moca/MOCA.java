package com.dortaro.moca;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dortaro.moca.trackers.EventTracker;
import com.dortaro.moca.utils.MLog;

/**
 * Stand-in for the MOCA proximity-marketing SDK's class of this name (the SDK is not served; the
 * tree's own com/dortaro files are kept and built on it). Only the members the older edition calls.
 */
public class MOCA {
    private static LibContext sContext;
    private static MOCAInstance sInstance;
    private static boolean sProximityEnabled;
    private static boolean sGeoTrackingEnabled;
    private static boolean sRemotePushEnabled;
    private static boolean sEventTrackingEnabled;

    public static synchronized void initializeSDK(Application app) {
        if (sContext == null) {
            sContext = new LibContext(app);
            sInstance = new MOCAInstance();
            MLog.i("MOCA SDK initialized");
        }
    }

    public static boolean initialized() { return sContext != null; }

    public static MOCAInstance getInstance() { return sInstance; }

    public static Context getApplicationContext() { return sContext == null ? null : sContext.getApplication(); }

    public static void setProximityEnabled(boolean enabled) { sProximityEnabled = enabled; }
    public static boolean proximityEnabled() { return sProximityEnabled; }
    public static void setGeoTrackingEnabled(boolean enabled) { sGeoTrackingEnabled = enabled; }
    public static boolean geoTrackingEnabled() { return sGeoTrackingEnabled; }
    public static void setRemotePushEnabled(boolean enabled) { sRemotePushEnabled = enabled; }
    public static boolean remotePushEnabled() { return sRemotePushEnabled; }
    public static void setEventTrackingEnabled(boolean enabled) { sEventTrackingEnabled = enabled; }

    public static void track(String verb, String category, String item) {
        if (sEventTrackingEnabled && sContext != null) {
            sContext.getTracker().track(verb, category, item);
        }
    }

    /** The SDK's state as seen by its own parts. */
    public static class LibContext {
        public enum LibState { Initializing, Ready, Stopped }

        private final Application mApplication;
        private final EventTracker mTracker = new EventTracker();

        LibContext(Application application) {
            mApplication = application;
        }

        public Application getApplication() { return mApplication; }

        /** The app key from the manifest meta-data moca.APP_KEY, or null. */
        public String getAppKey() {
            try {
                ApplicationInfo ai = mApplication.getPackageManager().getApplicationInfo(mApplication.getPackageName(), PackageManager.GET_META_DATA);
                return ai.metaData == null ? null : ai.metaData.getString("moca.APP_KEY");
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        public LibState getState() { return LibState.Ready; }

        public boolean hasInternetConnection() {
            ConnectivityManager cm = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }

        public EventTracker getTracker() { return mTracker; }
    }
}
