/*
 * Funnels both delivery modes of a BLE scan into one abstract handler, so a subclass implements
 * only handleScanResult.
 */
package com.melnerio.android.mwc.ac;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

/**
 * Hands every BLE scan result, single or batched, to handleScanResult.
 */
abstract class BaseScanCallback extends ScanCallback {
  abstract void handleScanResult(ScanResult result);

  @Override
  public void onScanResult(int callbackType, ScanResult result) {
    handleScanResult(result);
  }

  @Override
  public void onBatchScanResults(List<ScanResult> results) {
    // Handles a batch one result at a time in list order, and an empty batch does nothing.
    for (ScanResult result : results) {
      handleScanResult(result);
    }
  }
}
