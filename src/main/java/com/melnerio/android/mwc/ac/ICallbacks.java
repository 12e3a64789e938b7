package com.melnerio.android.mwc.ac;

/**
 * Interface for callbacks issued by {@link BleAccessControlProvider}
 */
public interface ICallbacks {
  /**
   * Callback issued when the Scan fails.
   * Delivers one of the {@code SCAN_FAILED_*} error codes defined in
   * {@link BleAccessControlProvider}.
   *
   * {@see startScanning}
   */
  void onScanFailed(int errorCode);

  /**
   * Callback issued when a device is authorised
   */
  void onDeviceAuthorised();
}
