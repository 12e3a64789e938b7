/*
 * Runs one badge-sending session. startScanning checks the badge id and ScanPrecondition,
 * registers the state receiver and starts a filtered LE scan. The first result at or above the
 * authorisation threshold stops the scan and opens a GATT connection with a timeout, and service
 * discovery writes the badge id to the configured characteristic; a successful write reports the
 * device authorised. Each disconnect or timeout closes the connection and, while scanning is still
 * true, posts a rescan after the rescan delay. A failure on the paths shown stops the session and
 * reports one error code through the callbacks.
 */
package com.melnerio.android.mwc.ac;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Sends the badge id to an access-control terminal: scans for terminals, and when one is close
 * enough (RSSI at or above the authorisation threshold) connects to it, writes the badge id to
 * the access characteristic and reports the device authorised. Scanning then starts again after
 * the rescan delay, until stopScanning.
 */
class ScanManager {
  private static final String LOG_TAG = "ScanManager";

  final BluetoothAdapter adapter;
  /**
   * True from a successful startScanning until stopScanning; the rescan runnable, scheduleRescan
   * and scan results all check it, so nothing restarts once stopped.
   */
  boolean scanning;
  /**
   * Stored only after the length check in startScanning; stopScanning(false) keeps it and
   * stopScanning(true) clears it.
   */
  byte[] badgeId;

  private final Context mContext;
  private final Settings mSettings;
  private final ICallbacks mCallbacks;
  /**
   * Bound to the main looper, so both runnables and the posted disconnect cleanup run there,
   * whatever thread schedules them.
   */
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private BluetoothLeScanner mScanner;
  private ScanResultHandler mScanCallback;
  private BluetoothStateReceiver mReceiver;
  /**
   * Non-null while a connection is open or being opened; scan results are ignored then, so one
   * terminal is handled at a time.
   */
  private BluetoothGatt mGatt;

  private final Runnable mRescan = new Runnable() {
    @Override
    public void run() {
      if (scanning) {
        startLeScan();
      }
    }
  };

  /**
   * Gives up a connection that has not ended within the connection timeout and goes back to
   * scanning after the rescan delay.
   */
  private final Runnable mConnectionTimeout = new Runnable() {
    @Override
    public void run() {
      Log.w(LOG_TAG, "Connection to terminal timed out");
      closeGatt();
      scheduleRescan();
    }
  };

  ScanManager(Context context, BluetoothAdapter adapter, Settings settings, ICallbacks callbacks) {
    mContext = context;
    this.adapter = adapter;
    mSettings = settings;
    mCallbacks = callbacks;
  }

  void startScanning(byte[] badgeId) {
    // The checks run in this order: bad id, then preconditions, then already started. A bad id is
    // therefore reported even while a scan runs.
    if (badgeId == null || badgeId.length != BleAccessControlProvider.BADGE_ID_LENGTH) {
      notifyScanFailed(BleAccessControlProvider.SCAN_FAILED_INVALID_BADGE_ID);
      return;
    }
    try {
      ScanPrecondition.check(mContext, adapter);
    } catch (ScanException ex) {
      notifyScanFailed(ex.errorCode);
      return;
    }
    if (scanning) {
      notifyScanFailed(BleAccessControlProvider.SCAN_FAILED_ALREADY_STARTED);
      return;
    }
    this.badgeId = badgeId;
    scanning = true;
    registerReceiver();
    startLeScan();
  }

  /**
   * Stops scanning and any transmission under way; with reset the badge id is forgotten too.
   */
  void stopScanning(boolean reset) {
    // Both pending runnables are removed first, so no queued rescan or timeout fires after the
    // stop.
    mHandler.removeCallbacks(mRescan);
    mHandler.removeCallbacks(mConnectionTimeout);
    stopLeScan();
    closeGatt();
    unregisterReceiver();
    scanning = false;
    if (reset) {
      badgeId = null;
    }
  }

  private void startLeScan() {
    // The scanner is fetched again on each start because the adapter returns null while Bluetooth
    // is off; that case ends the session as Bluetooth disabled.
    mScanner = adapter.getBluetoothLeScanner();
    if (mScanner == null) {
      stopScanning(false);
      notifyScanFailed(BleAccessControlProvider.SCAN_FAILED_BT_DISABLED);
      return;
    }
    mScanCallback = new ScanResultHandler();
    mScanner.startScan(mSettings.getScanFilters(), mSettings.getScanSettings(), mScanCallback);
  }

  private void stopLeScan() {
    if (mScanner != null && mScanCallback != null) {
      try {
        // stopScan can throw IllegalStateException once Bluetooth is off; it is only logged, so
        // the rest of stopScanning still runs.
        mScanner.stopScan(mScanCallback);
      } catch (IllegalStateException ex) {
        Log.w(LOG_TAG, "Could not stop scan: " + ex.getMessage());
      }
    }
    mScanner = null;
    mScanCallback = null;
  }

  private void scheduleRescan() {
    if (scanning) {
      mHandler.postDelayed(mRescan, mSettings.getRescanTimerDelay());
    }
  }

  private void closeGatt() {
    if (mGatt != null) {
      // disconnect, then close, releases the GATT client; clearing mGatt lets later scan results
      // connect again.
      mGatt.disconnect();
      mGatt.close();
      mGatt = null;
    }
  }

  private void notifyScanFailed(int errorCode) {
    Log.w(LOG_TAG, "onScanFailed, error code: " + errorCode);
    // An exception from the app's callback is caught and logged, so it does not abort the cleanup
    // of the caller that reported the failure.
    try {
      mCallbacks.onScanFailed(errorCode);
    } catch (Exception ex) {
      Log.w(LOG_TAG, "Unhandled exception in callback", ex);
    }
  }

  private void connect(BluetoothDevice device) {
    // The scan stops before connecting, and the timeout is armed before connectGatt, so a
    // connection that never reports back still ends in a rescan.
    stopLeScan();
    mHandler.postDelayed(mConnectionTimeout, mSettings.getConnectionTimeout());
    mGatt = device.connectGatt(mContext, false, new GattCallback());
  }

  private final class ScanResultHandler extends BaseScanCallback {
    @Override
    void handleScanResult(ScanResult result) {
      // For example, with a threshold of -60 a result at -55 connects and one at -70 is skipped.
      if (scanning && mGatt == null && result.getRssi() >= mSettings.getAuthorizationThreshold()) {
        Log.i(LOG_TAG, "Terminal in range: " + result.getDevice().getAddress() + ", RSSI " + result.getRssi());
        connect(result.getDevice());
      }
    }

    @Override
    public void onScanFailed(int errorCode) {
      // A platform scan failure ends the session and forwards the platform's error code unchanged.
      stopScanning(false);
      notifyScanFailed(errorCode);
    }
  }

  private final class GattCallback extends BluetoothGattCallback {
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
      // Other state changes are ignored; cleanup waits for STATE_DISCONNECTED or the timeout.
      if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
        gatt.discoverServices();
      } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
        // GATT callbacks arrive off the main thread, so the cleanup is posted to the handler that
        // also runs the timeout and rescan.
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            mHandler.removeCallbacks(mConnectionTimeout);
            closeGatt();
            scheduleRescan();
          }
        });
      }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
      BluetoothGattService service = gatt.getService(mSettings.getServiceUuid());
      BluetoothGattCharacteristic characteristic =
          service == null ? null : service.getCharacteristic(mSettings.getCharacteristicUuid());
      // Missing service, missing characteristic or no badge id only disconnects; the disconnect
      // callback then closes the connection and schedules the rescan.
      if (characteristic == null || badgeId == null) {
        Log.w(LOG_TAG, "Terminal has no access characteristic");
        gatt.disconnect();
        return;
      }
      characteristic.setValue(badgeId);
      gatt.writeCharacteristic(characteristic);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      // Authorisation is reported only for a successful write. Either way the link is dropped, and
      // the disconnect callback schedules the next scan.
      if (status == BluetoothGatt.GATT_SUCCESS) {
        try {
          mCallbacks.onDeviceAuthorised();
        } catch (Exception ex) {
          Log.w(LOG_TAG, "Unhandled exception in callback", ex);
        }
      }
      gatt.disconnect();
    }
  }

  private final class BluetoothStateReceiver extends BluetoothStateReceiverBase {
    @Override
    String getLogTag() {
      return LOG_TAG;
    }

    @Override
    void onBluetoothDisabled() {
      stopScanning(false);
      notifyScanFailed(BleAccessControlProvider.SCAN_FAILED_BT_DISABLED);
    }

    @Override
    void onLocationDisabled() {
      stopScanning(false);
      notifyScanFailed(BleAccessControlProvider.SCAN_FAILED_LOCATION_DISABLED);
    }

    @Override
    void onPermissionDenied() {
      stopScanning(false);
      notifyScanFailed(BleAccessControlProvider.SCAN_FAILED_RUNTIME_PERMISSION_NOT_GRANTED);
    }
  }

  /**
   * The null checks make registration happen once per session and keep unregisterReceiver from
   * running twice.
   */
  private void registerReceiver() {
    if (mReceiver == null) {
      mReceiver = new BluetoothStateReceiver();
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
      intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
      mContext.registerReceiver(mReceiver, intentFilter);
    }
  }

  private void unregisterReceiver() {
    if (mReceiver != null) {
      mContext.unregisterReceiver(mReceiver);
      mReceiver = null;
    }
  }
}
