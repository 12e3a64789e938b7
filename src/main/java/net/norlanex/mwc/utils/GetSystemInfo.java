/*
 * Static helpers that return display strings about the installed app, the Android release, the
 * device maker and model, the Settings.Secure ANDROID_ID, and the first non-loopback network
 * address. Each one reads a single platform or Java API and formats its value. Only getAppVersion
 * and getLocalIpAddress handle failure; they log the error and return "Unknown" or an empty string
 * instead of throwing.
 */
package net.norlanex.mwc.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class GetSystemInfo {

    private final static String TAG = "GET_SYSTEM_INFO";

    public static String getAppVersion (Context context)
    {
        PackageManager pm = context.getPackageManager();
        String versionName;
        try
        {
            // Uses the calling app's own package name, so the version reported belongs to this
            // app.
            PackageInfo pInfo = pm.getPackageInfo (context.getPackageName (), 0 /* no flags */);
            versionName = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e)
        {
            Log.w(TAG, "Could not get app version name", e);
            versionName = "Unknown";
        }

        return versionName;
    }

    public static String getAndroidVersion (Context context)
    {
        // Build.VERSION.RELEASE is the user-visible release string, so the result reads like
        // "Android 8.1.0".
        return "Android " + android.os.Build.VERSION.RELEASE;
    }

    public static String getDeviceType (Context context)
    {
        // The result is the manufacturer and model joined by one space, for example "Google Pixel
        // 2".
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    public static String getDeviceId (Context context)
    {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the first non-loopback address in the order the interfaces and their addresses are
     * listed, which may be IPv4 or IPv6. It returns an empty string if every address is loopback
     * or if listing the interfaces throws SocketException.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(TAG, ex.toString());
        }
        return "";
    }

}
