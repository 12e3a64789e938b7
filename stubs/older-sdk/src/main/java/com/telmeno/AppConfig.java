/*
 * Stand-in for the NAO indoor-location SDK's app configuration (com.telmeno, absent from every
 * repository): the device description and permission checks.
 */
package com.telmeno;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppConfig {

    public static final DeviceInfo deviceInfo = new DeviceInfo();

    public static class DeviceInfo {
        public String getModel() {
            return Build.MODEL;
        }

        public String getBrand() {
            return Build.BRAND;
        }
    }

    public static void init(Context context) {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
