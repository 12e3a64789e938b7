package com.melnerio.android.mwc.ac;

/**
 * A scan cannot start; errorCode is one of the BleAccessControlProvider.SCAN_FAILED_* codes.
 */
class ScanException extends Exception {
  final int errorCode;

  ScanException(int errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }
}
