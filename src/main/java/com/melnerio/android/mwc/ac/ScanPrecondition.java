/*
 * Checks what a BLE scan needs, in a fixed order, and throws a ScanException carrying the code of
 * the first unmet condition. The order is a missing adapter or BLE feature, then Bluetooth off,
 * then, from Android 6, a missing location permission and location being off. The two location
 * helpers are also called on their own by the Bluetooth state receiver.
 */
package com.melnerio.android.mwc.ac;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

/**
 * What a BLE scan needs before it starts: BLE on the device, Bluetooth on, and from Android 6 the
 * location permission and location turned on.
 */
final class ScanPrecondition {
  private ScanPrecondition() {
  }

  static void check(Context context, BluetoothAdapter adapter) throws ScanException {
    // A null adapter counts as no BLE support, which also keeps isEnabled from being called on
    // null.
    if (adapter == null
        || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
      throw new ScanException(BleAccessControlProvider.SCAN_FAILED_BLE_NOT_SUPPORTED, "BLE not supported");
    }
    if (!adapter.isEnabled()) {
      throw new ScanException(BleAccessControlProvider.SCAN_FAILED_BT_DISABLED, "Bluetooth is disabled");
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!isLocationPermissionGranted(context)) {
        throw new ScanException(BleAccessControlProvider.SCAN_FAILED_RUNTIME_PERMISSION_NOT_GRANTED,
            "Location permission not granted");
      }
      if (!isLocationEnabled(context)) {
        throw new ScanException(BleAccessControlProvider.SCAN_FAILED_LOCATION_DISABLED, "Location is disabled");
      }
    }
  }

  static boolean isLocationPermissionGranted(Context context) {
    // Either the coarse or the fine location permission is enough.
    return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED
        || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED;
  }

  static boolean isLocationEnabled(Context context) {
    LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // Location counts as on when the GPS or the network provider is enabled; a missing
    // LocationManager counts as off.
    return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
  }
}
