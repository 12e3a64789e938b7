package com.melnerio.android.mwc.ac;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.NoSuchElementException;

public class BleAccessControlProvider implements IBleAccessControlProvider {
  private static final String LOG_TAG = "BleAccessControlProv";

  /**
   * Length of the badge ID.
   */
  public static final int BADGE_ID_LENGTH = 20;

  /**
   * Scan could not be started as there was an attempt
   * to start another scan.
   */
  public static final int SCAN_FAILED_ALREADY_STARTED = 1;

  /**
   * Scan application could not be registered.
   */
  public static final int SCAN_FAILED_APPLICATION_REGISTRATION_FAILED = 2;

  /**
   * Scan failed due to Internal error.
   */
  public static final int SCAN_FAILED_INTERNAL_ERROR = 3;

  /**
   * Scan failed because a requested scan feature is not supported.
   */
  public static final int SCAN_FAILED_FEATURE_UNSUPPORTED = 4;

  /**
   * Bluetooth adapter is disabled.
   */
  public static final int SCAN_FAILED_BT_DISABLED = 5;

  /**
   * Scan failed because the given badge ID is wrong
   */
  public static final int SCAN_FAILED_INVALID_BADGE_ID = 6;

  /**
   * The scanning failed because the user has not granted a needed
   * runtime permission (the access to the location).
   */
  public static final int SCAN_FAILED_RUNTIME_PERMISSION_NOT_GRANTED = 7;

  /**
   * The scanning failed because location is disabled on this device
   */
  public static final int SCAN_FAILED_LOCATION_DISABLED = 8;

  /**
   * Ble is not supported
   */
  public static final int SCAN_FAILED_BLE_NOT_SUPPORTED = 9;

  private Context mContext;
  private ScanManager mManager;
  private ICallbacks mCallbacks;

  /**
   * Use this class to access data to authorise a user and to deliver events
   * of an authorised device which is in range
   *
   * @param context the context used to access Bluetooth
   * @param callbacks used when an event occurs
   * @throws IllegalArgumentException if context or callback is null
   */
  public BleAccessControlProvider(@NonNull Context context,
                                  @NonNull ICallbacks callbacks) {
    this(context, null, callbacks);
  }

  /**
   * Use this class to access data to authorise a user and to deliver events
   * of an authorised device which is in range
   *
   * @param context the context used to access Bluetooth
   * @param settings the settings to use, or {@code null} to read them from
   *                 the cached config data
   * @param callbacks used when an event occurs
   * @throws IllegalArgumentException if context or callback is null
   */
  public BleAccessControlProvider(@NonNull Context context,
                                  Settings settings, @NonNull ICallbacks callbacks) {
    if (context == null) {
      throw new IllegalArgumentException("context cannot be null");
    }
    if (callbacks == null){
      throw new IllegalArgumentException("callbacks cannot be null");
    }
    mContext = context;
    mCallbacks = callbacks;
    BluetoothManager manager = (BluetoothManager)
        mContext.getSystemService(Context.BLUETOOTH_SERVICE);
    BluetoothAdapter adapter = manager.getAdapter();

    // The default values will be read from the cached config data
    if (settings == null) {
      settings = generateSettingsFromJson();
      // If data changes we must update settings
      BleConfigDataRetriever.addDataChangedListener(new ConfigChangeListener());
    }
    mManager = new ScanManager(context, adapter, settings, callbacks);
  }

  // Private methods //

  private Settings generateSettings(BleData bleData) {
    Settings.Builder settingsBuilder = new Settings.Builder();
    // Set Authorisation Threshold
    try {
      settingsBuilder.setAuthorisationThreshold(bleData.getAuthorisationThreshold());
    } catch (IllegalArgumentException ex) {
      Log.w(LOG_TAG, "Could not set authorization threshold, using default one: "
          + ex.getMessage());
    }
    // Set Connection Timeout
    try {
      settingsBuilder.setConnectionTimeout(bleData.getConnectionTimeout());
    } catch (IllegalArgumentException ex) {
      Log.w(LOG_TAG, "Could not set connection timeout, using default one: "
          + ex.getMessage());
    }
    try {
      settingsBuilder.setRescanTimerDelay(bleData.getRescanTimer());
    } catch (IllegalArgumentException ex) {
      Log.w(LOG_TAG, "Could not set rescan timer, using default one: "
          + ex.getMessage());
    }
    return settingsBuilder.build();
  }

  /**
   * @return The default settings, if there is any error reading the cached
   * config data, otherwise the settings from the data saved locally.
   */
  private Settings generateSettingsFromJson() {

    BleData bleData;
    try {
      bleData = getBleData();
    } catch (Exception ex) {
      Log.w(LOG_TAG, "Could not generate settings from config JSON. Using default ones.", ex);
      return new Settings();
    }
    return generateSettings(bleData);
  }

  private class ConfigChangeListener implements DataChangedListener {
    @Override
    public final void onDataChanged() {
      Log.i(LOG_TAG, "New config data is available");
      // Stop scan if scanning
      byte[] badgeId = null;
      boolean isScanning = mManager.scanning;
      if (isScanning) {
        Log.i(LOG_TAG, "Pausing scan to update settings");
        badgeId = mManager.badgeId;
        mManager.stopScanning(true);
      }
      // New settings will be applied
      mManager = new ScanManager(mContext, mManager.adapter, generateSettingsFromJson(), mCallbacks);
      // Resume scan if scanning when data is available
      if (isScanning) {
        mManager.startScanning(badgeId);
      }
    }
  }

  @NonNull
  private BleData getBleData() throws IOException, ClassNotFoundException {
    BleDataFile bleFile = BleConfigDataRetriever.readFromCache(mContext);
    if (bleFile == null) {
      throw new FileNotFoundException("Read file from cache returned null");
    }
    BleData bleData = bleFile.getDeviceInfo().get(Build.MODEL);
    if (bleData == null) {
      Log.w(LOG_TAG, "No specific configuration found for device " + Build.MODEL
          + ", using defaults in config JSON.");
      bleData = bleFile.getDeviceInfo().get("default");
    }

    if (bleData == null) {
      Log.e(LOG_TAG, "No default settings found in config JSON, aborting");
      throw new NoSuchElementException("No default settings found in config JSON, aborting");
    }
    return bleData;
  }

  // Public methods //

  /**
   * {@inheritDoc}
   */
  @Override
  public void startScanning(byte[] badgeId) {
    mManager.startScanning(badgeId);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void stopScanning() {
    mManager.stopScanning(true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isBluetoothEnabled() {
    return mManager.adapter.isEnabled();
  }
}
