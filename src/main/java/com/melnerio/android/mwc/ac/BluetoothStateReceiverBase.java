/*
 * Turns system broadcasts into the three callbacks a subclass supplies. A Bluetooth state change
 * to off or turning off calls onBluetoothDisabled. A location provider change is acted on only
 * from Android 6 and calls onPermissionDenied or onLocationDisabled. Each event is logged under
 * the subclass's tag.
 */
package com.melnerio.android.mwc.ac;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

/**
 * Watches, while a scan runs, for Bluetooth being turned off, location being turned off and the
 * location permission being taken away.
 */
abstract class BluetoothStateReceiverBase extends BroadcastReceiver {
  abstract String getLogTag();

  abstract void onBluetoothDisabled();

  abstract void onLocationDisabled();

  abstract void onPermissionDenied();

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
      // A missing state extra reads as BluetoothAdapter.ERROR, which matches neither off state, so
      // nothing is reported.
      int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
      if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
        Log.i(getLogTag(), "Bluetooth turned off");
        onBluetoothDisabled();
      }
    } else if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // The permission is checked before the location setting, so when both fail only
      // onPermissionDenied is called.
      if (!ScanPrecondition.isLocationPermissionGranted(context)) {
        Log.i(getLogTag(), "Location permission withdrawn");
        onPermissionDenied();
      } else if (!ScanPrecondition.isLocationEnabled(context)) {
        Log.i(getLogTag(), "Location turned off");
        onLocationDisabled();
      }
    }
  }
}
