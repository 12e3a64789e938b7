package com.melnerio.android.mwc.ac;

/**
 * Told when BleConfigDataRetriever has saved new config data.
 */
interface DataChangedListener {
  void onDataChanged();
}
