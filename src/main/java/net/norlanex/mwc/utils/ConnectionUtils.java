/*
 * Wraps Android system services to answer connectivity questions: whether the active network is
 * Wi-Fi, whether any active network is connected, and whether Bluetooth is on. It can also ask for
 * Bluetooth to be switched on. The network checks use the MwcApplication instance, and the
 * Bluetooth ones use the caller's context.
 */
package net.norlanex.mwc.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.norlanex.mwc.MwcApplication;

public class ConnectionUtils {

    public static boolean isWifiOnline(){

        ConnectivityManager connManager = (ConnectivityManager) MwcApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getActiveNetworkInfo();

        // Only the network type is checked here; unlike isOnline, isConnected is not called.
        if (mWifi != null && mWifi.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public static boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) MwcApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public static boolean isBluetoohEnabled(Context context) {
        BluetoothManager bManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing manager or adapter, as on a device without Bluetooth, yields false rather than
        // an exception.
        BluetoothAdapter objBluetoothAdapter = bManager == null ? null : bManager.getAdapter();
        return objBluetoothAdapter != null && objBluetoothAdapter.isEnabled();
    }

    public static void enableBluetooth(Context context) {
        BluetoothManager bManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter objBluetoothAdapter = bManager == null ? null : bManager.getAdapter();
        if (objBluetoothAdapter != null) {
            // The boolean that enable returns is ignored, so the caller gets no sign of whether
            // the request was accepted.
            objBluetoothAdapter.enable();
        }
    }
}
