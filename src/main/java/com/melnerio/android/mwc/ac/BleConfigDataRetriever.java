/*
 * Fetches a device configuration file over HTTP with Retrofit, keeps it as a serialized file in
 * app storage plus a static in-memory copy, and notifies registered listeners when a newer
 * revision is stored. Refreshes start either from a direct call to refreshBleConfigData or from a
 * repeating alarm whose broadcast lands in onReceive. RefreshCallback decides the outcome: it
 * compares revisions through isUpdateRequired, writes through saveToCache, calls the listeners,
 * and reports one of the REFRESH_* codes. Reads go through readFromCache, which loads the file
 * only while no copy is held in memory.
 */
package com.melnerio.android.mwc.ac;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BleConfigDataRetriever extends BroadcastReceiver {
  /**
   * Refresh finished, and it did update the config data.
   */
  public static final int REFRESH_SUCCEEDED_DATA_UPDATED = 0;

  /**
   * Refresh finished, but it did not update the config data.
   */
  public static final int REFRESH_SUCCEEDED_DATA_NOT_UPDATED = 1;

  /**
   * Refresh failed, couldn't save data on local memory.
   */
  public static final int REFRESH_FAILED_COULD_NOT_SAVE_DATA = 2;

  /**
   * Refresh failed, because there was a network error.
   */
  public static final int REFRESH_FAILED_NETWORK_ERROR = 3;

  /**
   * Refresh failed, because there was a conversion error.
   */
  public static final int REFRESH_FAILED_CONVERSION_ERROR = 4;

  /**
   * Refresh failed, because there was an HTTP error.
   */
  public static final int REFRESH_FAILED_HTTP_ERROR = 5;

  /**
   * Refresh failed, because there was an unexpected error.
   */
  public static final int REFRESH_FAILED_UNEXPECTED_ERROR = 6;

  /**
   * Base url used to refresh config data: the setting mwc.ble.config.url (a system property), else the
   * back-end stand-in on this machine.
   */
  public static final String BASE_URL = System.getProperty("mwc.ble.config.url", "http://127.0.0.1:8480/ble");

  private static final String LOG_TAG = "BleConfigDataRetriever";
  /**
   * Intent extra that carries the base URL from the scheduled alarm to onReceive.
   */
  private static final String EXTRA_NAME_BASE_URL = "base_url";
  private static final String PARAM_CANNOT_BE_NULL = "%s cannot be null";
  private static final String FILENAME = "BleData_Android.gdi";
  private static final int NO_REVISION = 0;
  private static final String NO_TIMESTAMP = null;
  private static final String COULD_NOT_READ_CONF_FILE =
      "Could not read configuration file";
  /**
   * Milliseconds in one hour, 1000 * 60 * 60 = 3,600,000; it is an int, so callers widen to long
   * before multiplying.
   */
  private static final int HOURS_TO_MILLIS = 1000 * 60 * 60;
  /**
   * Shared in-memory copy of the cached file; it is null until readFromCache loads it or
   * saveToCache stores a new one, and every static reader here goes through it.
   */
  private static BleDataFile mBleDataFile;
  /**
   * Created on the first addDataChangedListener call, so it stays null, and no listener runs,
   * until something registers.
   */
  private static List<DataChangedListener> mListenersList;

  /**
   * Checks whether current device is contained in the retrieved JSON. This
   * means, it has data available to be used.
   *
   * @return {@code true} if the current device is contained in the JSON
   * parsed locally, {@code false} otherwise
   */
  public static boolean isCurrentDeviceKnownDevice(@NonNull Context context) {
    // Called only to fill mBleDataFile; the result is read through that field below.
    try {
      readFromCache(context);
    } catch (IOException | ClassNotFoundException e) {
      Log.w(LOG_TAG, COULD_NOT_READ_CONF_FILE, e);
      return false;
    }
    Map<String, BleData> deviceInfo = mBleDataFile.getDeviceInfo();
    // Known means the model string has its own key; a device matched only by another key, such as
    // the default entry, returns false.
    return deviceInfo != null && deviceInfo.containsKey(Build.MODEL);
  }

  protected static void addDataChangedListener(@NonNull DataChangedListener listener) {
    // Duplicates are not checked, so adding the same listener twice makes it run twice per update.
    if (listener == null) {
      throw new IllegalArgumentException(String.format(PARAM_CANNOT_BE_NULL, "listener"));
    }
    if (mListenersList == null) {
      mListenersList = new ArrayList<>();
    }
    mListenersList.add(listener);
  }

  protected static boolean isUpdateRequired(@NonNull Context context,
                                            @NonNull BleDataFile newerDataFile) {
    if (context == null) {
      throw new IllegalArgumentException(String.format(PARAM_CANNOT_BE_NULL,
          "Context"));
    }
    if (newerDataFile == null) {
      throw new IllegalArgumentException(String.format(PARAM_CANNOT_BE_NULL,
          "newerDataFile"));
    }
    // Only a strictly higher revision counts as newer: cached 3 and received 4 gives true, while 4
    // and 4 gives false.
    try {
      BleDataFile dataFile = readFromCache(context);
      return newerDataFile.getRevision() > dataFile.getRevision();
    } catch (Exception ex) {
      // Any failure, including a missing file on first run, falls through to true so the received
      // data gets stored.
      Log.w(LOG_TAG, "Could not read file from cache", ex);
    }
    // If the cached file could not be read, the new data replaces it
    return true;
  }

  protected static void saveToCache(@NonNull Context context,
                                    @NonNull BleDataFile newFile) throws IOException {
    if (context == null) {
      throw new IllegalArgumentException(String.format(PARAM_CANNOT_BE_NULL, "Context"));
    }
    if (newFile == null) {
      throw new IllegalArgumentException(String.format(PARAM_CANNOT_BE_NULL, "objectToSave"));
    }

    File dataFile = new File(context.getFilesDir() + FILENAME);

    // Creates the file when absent; a false result from createNewFile becomes an IOException,
    // which the caller reports as a save failure.
    if (!dataFile.exists()) {
      boolean createdOk = dataFile.createNewFile();
      if (!createdOk) {
        String errorMsg = "Could not create config file";
        Log.w(LOG_TAG, errorMsg);
        throw new IOException(errorMsg);
      }
    }
    // Opened with append false, so each save truncates and replaces the previous serialized object
    // rather than adding to it.
    FileOutputStream fileOutputStream = new FileOutputStream(dataFile, false);
    try {
      ObjectOutputStream objectOutputStream =
          new ObjectOutputStream(fileOutputStream);
      objectOutputStream.writeObject(newFile);
      Log.i(LOG_TAG, "Config data written to flash memory");
      objectOutputStream.close();
    } finally {
      // Sits in finally so the file stream is closed even when writeObject throws; on that path
      // the memory copy is left unchanged.
      fileOutputStream.close();
    }
    // Update the file in memory
    mBleDataFile = newFile;
  }

  protected static BleDataFile readFromCache(@NonNull Context context)
      throws IOException, ClassNotFoundException {
    if (context == null) {
      throw new IllegalArgumentException(String.format(PARAM_CANNOT_BE_NULL, "Context"));
    }
    // The file is read only while no copy is in memory; after that, every call returns the same
    // object until saveToCache swaps it.
    if (mBleDataFile == null) {
      File dataFile = new File(context.getFilesDir() + FILENAME);

      if (!dataFile.exists()) {
        Log.w(LOG_TAG, "Could not read config from cache: File not found");
        // A missing file surfaces as FileNotFoundException, which callers such as
        // getBleDataRevision catch as an IOException.
        throw new FileNotFoundException();
      }
      FileInputStream fileInputStream = new FileInputStream(dataFile);
      try {
        ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
        // If reading or the cast fails, mBleDataFile stays null, so the next call tries the file
        // again.
        mBleDataFile = (BleDataFile) objectInputStream.readObject();
      } finally {
        // Closing in finally releases the file even when deserialization throws.
        fileInputStream.close();
      }
    }
    return mBleDataFile;
  }

  public static int getBleDataRevision(@NonNull Context context) {
    try {
      readFromCache(context);
    } catch (IOException | ClassNotFoundException e) {
      Log.w(LOG_TAG, COULD_NOT_READ_CONF_FILE, e);
      // A read failure yields NO_REVISION, 0, so callers cannot tell a missing file from a stored
      // revision of 0.
      return NO_REVISION;
    }
    return mBleDataFile.getRevision();
  }

  public static String getBleDataTimestamp(@NonNull Context context) {
    try {
      readFromCache(context);
    } catch (IOException | ClassNotFoundException e) {
      Log.w(LOG_TAG, COULD_NOT_READ_CONF_FILE, e);
      // A read failure yields null instead of throwing.
      return NO_TIMESTAMP;
    }
    return mBleDataFile.getTimestamp();
  }

  public static void initBleConfigDataAutoUpdate(@NonNull Context context,
                                                 int updateFrequencyInHours) {
    // Delegates with BASE_URL as the endpoint.
    initBleConfigDataAutoUpdate(context, BASE_URL, updateFrequencyInHours);
  }

  public static void initBleConfigDataAutoUpdate(@NonNull Context context,
                                                 @NonNull String baseUrl,
                                                 int updateFrequencyInHours) {
    if (context == null) {
      throw new IllegalArgumentException(String.format(PARAM_CANNOT_BE_NULL, "Context"));
    }
    // Validation runs before the alarm is touched, so an invalid URL or a non-positive frequency
    // leaves any earlier schedule in place.
    if (!URLUtil.isValidUrl(baseUrl)) {
      throw new IllegalArgumentException("Invalid URL");
    }
    if (updateFrequencyInHours <= 0) {
      throw new IllegalArgumentException("Time must be positive");
    }

    Log.i(LOG_TAG, "Initialising BLE config data auto update");

    // Intent that will be fired
    Intent intent = new Intent("com.melnerio.android.REFRESH_DATA");
    // Set base url to use
    intent.putExtra(EXTRA_NAME_BASE_URL, baseUrl);
    // The interval is computed in long: 1000 hours is 3,600,000,000 ms, past the int limit of
    // 2,147,483,647, so an int product would wrap. A trigger time of 0 on the elapsed-realtime
    // clock is already past, so the first refresh fires right away; request code 0 with
    // FLAG_CANCEL_CURRENT makes a repeat call replace the earlier pending broadcast.
    AlarmManager alarmManager =
        (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // Start the Alarm
    alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
        /* Trigger first update now */ 0,
        /* Update frequency in ms */updateFrequencyInHours * (long) HOURS_TO_MILLIS,
        PendingIntent.getBroadcast(context, 0, intent,
            PendingIntent.FLAG_CANCEL_CURRENT));
  }

  /**
   * Will trigger a check for new data. if new data is available it will be
   * automatically imported and used.
   */
  public static void refreshBleConfigData(@NonNull Context context,
                                          @NonNull IRefreshCallbacks callbacks) {
    // Delegates with BASE_URL as the endpoint.
    refreshBleConfigData(context, BASE_URL, callbacks);
  }

  public static void refreshBleConfigData(@NonNull Context context,
                                          @NonNull String baseUrl,
                                          @NonNull IRefreshCallbacks callbacks) {
    if (context == null) {
      throw new IllegalArgumentException(String.format(PARAM_CANNOT_BE_NULL, "Context"));
    }
    // callbacks is not checked here; a null one reaches RefreshCallback, which then drops the
    // result without reporting it.
    if (!URLUtil.isValidUrl(baseUrl)) {
      throw new IllegalArgumentException("Invalid URL");
    }
    Log.i(LOG_TAG, "Refreshing BLE config data");

    // A new RestAdapter is built per refresh so each call can target its own baseUrl.
    RestAdapter restAdapter = new RestAdapter.Builder()
        .setEndpoint(baseUrl)
        .build();
    IDataRepository repository = restAdapter.create(IDataRepository.class);
    // The request runs asynchronously; this method returns before the result, which arrives later
    // through RefreshCallback.
    repository.getData(new RefreshCallback(context, callbacks));
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // When receiving intent the data will be refreshed automatically
    String baseUrl = intent.getStringExtra(EXTRA_NAME_BASE_URL);

    // Intents without the extra fall back to BASE_URL.
    if (baseUrl == null) {
      baseUrl = BASE_URL;
    }
    // DefaultRefreshCallbacks only logs failures, so alarm-driven refreshes reach application code
    // only through the data changed listeners.
    refreshBleConfigData(context, baseUrl, new DefaultRefreshCallbacks());
  }

  public static String getDeviceName() {
    // Same model string used as the lookup key in isCurrentDeviceKnownDevice.
    return Build.MODEL;
  }

  /**
   * Listener to act upon the REST call is done.
   */
  static final class RefreshCallback implements Callback<BleDataFile> {
    /**
     * The context is needed for the cache calls in success; callbacks may be null.
     */
    private Context context;
    private IRefreshCallbacks callbacks;

    public RefreshCallback(Context theContext, IRefreshCallbacks theCallbacks) {
      context = theContext;
      callbacks = theCallbacks;
    }

    private void notifyRefreshResult(int returnCode) {
      // Null callbacks are skipped, and an exception thrown by the callback is logged so it does
      // not propagate out of success or failure.
      if (callbacks != null) {
        try {
          callbacks.bleDataRefreshFinished(returnCode);
        } catch (Exception ex) {
          Log.w(LOG_TAG, "Unhandled exception in callback", ex);
        }
      }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
      int errorCode;
      RetrofitError.Kind kind;
      // getKind is guarded so an exception from it still yields REFRESH_FAILED_UNEXPECTED_ERROR.
      try {
        kind = retrofitError.getKind();
      } catch (Exception ex) {
        Log.w(LOG_TAG, "Config data refresh failed with unexpected error code");
        notifyRefreshResult(REFRESH_FAILED_UNEXPECTED_ERROR);
        return;
      }
      switch (kind) {
        case NETWORK:
          errorCode = REFRESH_FAILED_NETWORK_ERROR;
          break;
        case CONVERSION:
          errorCode = REFRESH_FAILED_CONVERSION_ERROR;
          break;
        case HTTP:
          errorCode = REFRESH_FAILED_HTTP_ERROR;
          break;
        // Any other kind, such as Retrofit's UNEXPECTED, maps to REFRESH_FAILED_UNEXPECTED_ERROR.
        default: // No Exception
          errorCode = REFRESH_FAILED_UNEXPECTED_ERROR;
          break;
      }

      Log.w(LOG_TAG, "Config data refresh failed, error code: " + errorCode);
      notifyRefreshResult(errorCode);
    }

    @Override
    public final void success(BleDataFile bleDataFile, Response response) {

      // A null body after a successful HTTP call is reported as a conversion error, not as
      // success.
      if (bleDataFile == null) {
        Log.w(LOG_TAG, "Empty bleDataFile received, ignoring it");
        notifyRefreshResult(REFRESH_FAILED_CONVERSION_ERROR);
      } else if (isUpdateRequired(context, bleDataFile)) {
        Log.i(LOG_TAG, "New config data found");
        try {
          // On save failure the method returns before listeners run, so they only see data that
          // reached storage and memory.
          saveToCache(context, bleDataFile);
        } catch (IOException ex) {
          Log.w(LOG_TAG, "Error storing data to cache", ex);
          notifyRefreshResult(REFRESH_FAILED_COULD_NOT_SAVE_DATA);
          return;
        }
        // Call the listeners
        if (mListenersList != null) {
          // Listeners run in registration order; each one is wrapped so a throwing or null entry
          // does not stop the rest.
          for (DataChangedListener listener : mListenersList) {
            if (listener == null) {
              Log.w(LOG_TAG, "Skipping null data changed listener");
            } else {
              try {
                listener.onDataChanged();
              } catch (Exception ex) {
                Log.w(LOG_TAG, "Error notifying data changed listener", ex);
              }
            }
          }
        }
        // Reported only after every listener has run.
        notifyRefreshResult(REFRESH_SUCCEEDED_DATA_UPDATED);
      } else {
        Log.i(LOG_TAG, "No new config data found");
        notifyRefreshResult(REFRESH_SUCCEEDED_DATA_NOT_UPDATED);
      }
    }
  }

  final class DefaultRefreshCallbacks implements IRefreshCallbacks {

    @Override
    public final void bleDataRefreshFinished(int result) {
      // Only the two REFRESH_SUCCEEDED codes count as success; every other code is logged as a
      // warning.
      if (result != REFRESH_SUCCEEDED_DATA_UPDATED &&
          result != REFRESH_SUCCEEDED_DATA_NOT_UPDATED) {
        Log.w(LOG_TAG, "Could not refresh BLE config data: " + result);
      }
    }
  }
}
