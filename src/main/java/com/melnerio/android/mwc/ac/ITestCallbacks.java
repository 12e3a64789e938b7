package com.melnerio.android.mwc.ac;

/**
 * Interface for test callbacks
 */
public interface ITestCallbacks {

  /**
   * Callback issued when the test Scan fails.
   * Delivers one of the {@code SCAN_FAILED_*} error codes defined in
   * {@link BleAccessControlProvider}.
   *
   * {@see startScanningForTest}
   */
  void onScanFailed(int errorCode);

  /**
   * Callback issued when device was found
   */
  void onTerminalFound(String device, int signalStrength);
}
