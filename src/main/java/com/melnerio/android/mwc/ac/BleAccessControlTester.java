package com.melnerio.android.mwc.ac;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.util.Log;

public class BleAccessControlTester {
  private static final String LOG_TAG = "BleAccessControlTester";
  private static final String UNHANDLED_EXCEPTION_IN_CALLBACK =
      "Unhandled exception in callback";

  private Context mContext;
  private CallbackDispatcher mTestCallbacks;
  private ScanResultHandler mScanCallback;
  private BluetoothStateReceiver mReceiver;
  private BluetoothAdapter mBtAdapter;
  private BluetoothLeScanner mBluetoothLeScanner;
  private boolean mIsReceiverRegistered;
  private boolean mIsScanning;

  /**
   * Constructor with testCallbacks.
   * In order to start the Bluetooth Low Energy Scan, {@code startScanningForTest}
   * must be called.
   * Likewise, {@code stopScanningForTest} will stop the scanning.
   *
   * @param context the context the test should be run
   * @param callbacks the callback instance used to receive test events
   * @throws IllegalArgumentException {@code context} or {@code callbacks} is {@code null}
   */
  public BleAccessControlTester(@NonNull Context context,
                                @NonNull ITestCallbacks callbacks) {
    if (context == null) {
      throw new IllegalArgumentException("Context cannot be null");
    }
    if (callbacks == null){
      throw new IllegalArgumentException("testCallbacks cannot be null");
    }
    mContext = context;
    mTestCallbacks = new CallbackDispatcher(callbacks);
    final BluetoothManager bluetoothManager =
        (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
    mBtAdapter = bluetoothManager.getAdapter();
    mIsScanning = false;
    mIsReceiverRegistered = false;
  }

  /**
   * Helper class holding the test callbacks and forwarding
   * scan failures to them.
   */
  private class CallbackDispatcher {
    ITestCallbacks callbacks;

    CallbackDispatcher(ITestCallbacks testCallbacks) {
      callbacks = testCallbacks;
    }

    final void notifyScanFailed(int errorCode) {
      Log.w(LOG_TAG, "onScanFailed, error code: " + errorCode);
      unregisterReceiver();
      try {
        callbacks.onScanFailed(errorCode);
      } catch (Exception ex) {
        Log.w(LOG_TAG, UNHANDLED_EXCEPTION_IN_CALLBACK, ex);
      }
    }
  }

  private class ScanResultHandler extends BaseScanCallback {
    @Override
    final void handleScanResult(ScanResult result) {
      // Get the RSSI
      int rssi = result.getRssi();
      // Get the Device
      BluetoothDevice mDevice = result.getDevice();
      // Does it have a Device Name?
      String name = (mDevice.getName() == null ? "" : mDevice.getName());
      // Combine Device Name and MAC Address: Device Name@00:1A:7D:DA:71:13
      String deviceId = name + "@" + mDevice.getAddress();
      StringBuilder dString = new StringBuilder("handleScanResult - Device ID: ");
      dString.append(deviceId).append(", RSSI: ").append(rssi);

      try {
        mTestCallbacks.callbacks.onTerminalFound(deviceId, rssi);
      } catch (Exception ex) {
        Log.w(LOG_TAG, "Unhandled exception in callback", ex);
      }
    }

    @Override
    public final void onScanFailed(int errorCode) {
      Log.e(LOG_TAG, "onScanFailed - Error code: " + errorCode);
      mIsScanning = false;
      mTestCallbacks.notifyScanFailed(errorCode);
    }
  }

  final class BluetoothStateReceiver extends BluetoothStateReceiverBase {

    @Override
    final String getLogTag() {
      return LOG_TAG;
    }

    @Override
    final void onBluetoothDisabled() {
      mIsScanning = false;
      mTestCallbacks.notifyScanFailed(BleAccessControlProvider.SCAN_FAILED_BT_DISABLED);
    }

    @Override
    final void onLocationDisabled() {
      stopScanningForTest();
      mTestCallbacks.notifyScanFailed(BleAccessControlProvider.SCAN_FAILED_LOCATION_DISABLED);
    }

    @Override
    final void onPermissionDenied() {
      stopScanningForTest();
      mTestCallbacks.notifyScanFailed(BleAccessControlProvider.SCAN_FAILED_RUNTIME_PERMISSION_NOT_GRANTED);
    }
  }

  private void registerReceiver() {
    if (!mIsReceiverRegistered) {
      mReceiver = new BluetoothStateReceiver();
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
      intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
      mContext.registerReceiver(mReceiver, intentFilter);
      mIsReceiverRegistered = true;
    }
  }

  private void unregisterReceiver() {
    if (mIsReceiverRegistered) {
      mContext.unregisterReceiver(mReceiver);
      mIsReceiverRegistered = false;
    }
  }

  /**
   * Starts a Bluetooth Low Energy Scan for test purposes.
   * If the scan preconditions are not met, the failure is reported through
   * {@code ITestCallbacks#onScanFailed} and no scan is started.
   * If a scan is already running, nothing is done.
   */
  public void startScanningForTest() {
    try {
      ScanPrecondition.check(mContext, mBtAdapter);
    } catch (ScanException ex) {
      mTestCallbacks.notifyScanFailed(ex.errorCode);
      return;
    }

    if (mIsScanning) {
      Log.w(LOG_TAG, "Called scanning while already scanning. Doing nothing.");
    } else {
      Log.i(LOG_TAG, "Starting scan");
      mBluetoothLeScanner = mBtAdapter.getBluetoothLeScanner();
      mScanCallback = new ScanResultHandler();
      Settings settings = new Settings();
      mBluetoothLeScanner.startScan(settings.getScanFilters(),
          settings.getScanSettings(), mScanCallback);
      registerReceiver();
      mIsScanning = true;
    }
  }

  /**
   * Stops the Bluetooth Low Energy Scan started for test purposes and
   * unregisters the state receiver.
   */
  public void stopScanningForTest() {
    if (mIsScanning && mBluetoothLeScanner != null) {
      Log.i(LOG_TAG, "Stopping scan");
      mBluetoothLeScanner.stopScan(mScanCallback);
      mBluetoothLeScanner = null;
    }
    unregisterReceiver();
    mIsScanning = false;
  }
}
