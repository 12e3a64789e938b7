package com.telmeno;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Stand-in for a part of the NAO indoor-positioning SDK's device layer (sensors, native engine and
 * cloud sync are not served; the tree's own com/telmeno files are kept and built on it). A device:
 * plain stand-in, only the members the tree calls.
 */
public class AppConfig {
    /** The device the service runs on. */
    public static class DeviceInfo {
        public String getModel() { return Build.MODEL; }
        public String getBrand() { return Build.BRAND; }
    }

    public static final DeviceInfo deviceInfo = new DeviceInfo();
    private static Context sContext;

    public static void init(Context context) { sContext = context.getApplicationContext(); }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
