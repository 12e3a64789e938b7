package com.melnerio.android.mwc.ac;

/**
 * Told when BleConfigDataRetriever has stored a new BLE configuration.
 */
public interface DataChangedListener {

    void onDataChanged();
}
