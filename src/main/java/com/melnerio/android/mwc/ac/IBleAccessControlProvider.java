package com.melnerio.android.mwc.ac;

/**
 * Interface for scanning process control and authorisation related information
 */
public interface IBleAccessControlProvider {
  /**
   * Starts the Bluetooth Scan for the given badge ID.
   *
   * @param badgeId the user's badge ID
   */
  void startScanning(byte[] badgeId);

  /**
   * Stops the Bluetooth Scan.
   */
  void stopScanning();

  /**
   * Method to query if bluetooth is enabled or not
   *
   * @return {@code true} if bluetooth is enabled, {@code false} otherwise
   */
  boolean isBluetoothEnabled();
}
