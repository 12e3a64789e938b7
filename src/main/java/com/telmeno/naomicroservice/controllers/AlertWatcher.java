/*
 * A central singleton that loads the service's alert definitions and turns region events into
 * alert notifications and analytics detections. registerClient downloads the alerts JSON in the
 * background and builds the alerts. On success it also caches the file; on failure it falls back
 * to the cached copy. Either way it then starts the upload manager and tells the client the
 * service has started. Region enter, exit and proximity callbacks feed events to each activated
 * alert. Alerts that pass their check go to the client unless they are for analytics, and
 * analytics alerts of the near or leaving-near type record detections. unregisterClient undoes
 * this so that a later registerClient can start over.
 */
package com.telmeno.naomicroservice.controllers;

import android.content.Context;
import android.util.Log;

import com.telmeno.naomicroservice.NaoMicroServiceListener;
import com.telmeno.naomicroservice.NaoRegionWatcherListener;
import com.telmeno.naomicroservice.analyticsuploader.controllers.DetectionManager;
import com.telmeno.naomicroservice.analyticsuploader.controllers.UploadManager;
import com.telmeno.naomicroservice.enums.NRProximityEnum;
import com.telmeno.naomicroservice.helpers.CloudUrlHelper;
import com.telmeno.naomicroservice.helpers.FileHelper;
import com.telmeno.naomicroservice.helpers.HTTPHelper;
import com.telmeno.naomicroservice.helpers.JsonHelper;
import com.telmeno.naomicroservice.helpers.LocalPathHelper;
import com.telmeno.naomicroservice.helpers.LogHelper;
import com.telmeno.naomicroservice.helpers.PrefHelper;
import com.telmeno.naomicroservice.models.Beacon;
import com.telmeno.naomicroservice.models.GlobalAlgoParams;
import com.telmeno.naomicroservice.models.NaoAlert;
import com.telmeno.naomicroservice.models.NaoAlertEvent;
import com.telmeno.naomicroservice.models.NaoZone;
import com.telmeno.naomicroservice.models.Region;
import com.telmeno.naomicroservice.naosync.ISynchronizableListener;
import com.telmeno.naomicroservice.naosync.Synchronizable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlertWatcher implements NaoRegionWatcherListener {
  /**
   * Created eagerly when the class loads; the constructor also registers it with RegionWatcher.
   */
  private static final AlertWatcher instance = new AlertWatcher();

  private NaoMicroServiceListener listener;
  private String serviceKey;
  private Context context;
  private UploadManager uploadManager;
  /**
   * Lists the analytics rule types and, for each one, the alert type name that counts as an
   * entrance or an exit; only type 1 is set up.
   */
  private List<Integer> analyticsRuleTypes = new ArrayList<Integer>();
  private Map<Integer, String> analyticsRuleTypeRuleMapping = new HashMap<Integer, String>();
  private Map<Integer, String> analyticsRuleTypeExitRuleMapping = new HashMap<Integer, String>();

  private static final int NEAR_RULE_TYPE = 1;
  private boolean isStarted = false;


  public AlertWatcher() {
    RegionWatcher.instance().setRegionListener(this);
    this.analyticsRuleTypes.add(NEAR_RULE_TYPE);
    this.analyticsRuleTypeRuleMapping.put(NEAR_RULE_TYPE, "NearRule");
    this.analyticsRuleTypeExitRuleMapping.put(NEAR_RULE_TYPE, "LeavingNearRule");
  }

  public static final AlertWatcher instance() {
    return instance;
  }

  public void registerClient(NaoMicroServiceListener listener, String serviceKey, Context context)
  {
    // Only the first call while not started stores the client and starts the download. Later calls
    // are ignored until unregisterClient resets isStarted.
    if (!isStarted) {
      this.listener = listener;
      this.serviceKey = serviceKey;
      this.context = context;
      downloadAlertsJsonInBackground(serviceKey);
      isStarted = true;
      LogHelper.i(this.getClass().getName(), "AlertWatcher : successfully started");
    } else {
      LogHelper.i(this.getClass().getName(), "AlertWatcher : already started");
    }
  }

  private void downloadAlertsJsonInBackground(final String serviceKey) {
    Synchronizable synchronizable = new Synchronizable() {
      @Override
      public String sync() {
        return HTTPHelper.getText(CloudUrlHelper.alertsJsonUrl(serviceKey));
      }

      @Override
      public boolean needToSynchronize() {
        return true;
      }

      @Override
      public boolean didSuccess(String results) {
        // A response counts as failed when it is null or contains "Error" or "<xml", and the
        // failure callback then tries the cached file.
        return results != null && !results.contains("Error") && !results.contains("<xml");
      }
    };

    ISynchronizableListener syncListener = new ISynchronizableListener() {
      @Override
      public void onSynchronizationSuccess(String message) {
        if (JsonHelper.validateJsonFormat(message)) {
          // The alerts are built before the cache write. A failed write is only logged, and the
          // service still starts with the downloaded alerts.
          JsonHelper.buildDataFromAlertsJson(message);

          String filePath = LocalPathHelper.alertsJsonPath(serviceKey);
          try {
            FileHelper.writeStringAsFile(message, filePath);
          } catch (IOException e) {
            e.printStackTrace();
          }
          if (listener != null) {
            initializeUploadManagerIfNeeded();
            listener.didStartNaoMicroService();
          }
        } else {
          // A body that passed the text check but is not valid JSON takes the same offline
          // fallback as a failed download.
          onSynchronizationFailure(message);
        }
      }

      @Override
      public void onSynchronizationStarted() {
      }

      @Override
      public void onSynchronizationFailure(String message) {
        tryToStartOffline(message);
      }
    };

    synchronizable.setListener(syncListener);
    synchronizable.synchronizeInBackground();
  }

  protected void initializeUploadManagerIfNeeded() {
    // The manager is created only once; while it exists, later calls leave it running.
    if (PrefHelper.instance().areAnalyticsEnabled() && this.uploadManager == null) {
      this.uploadManager = new UploadManager();
      uploadManager.setContext(this.context);
      // The parameter is multiplied by 60 before it goes to enableAutoSync, so 5 becomes 300.
      int uploadPeriod = GlobalAlgoParams.instance().getInt("ANALYTICS_UPLOAD_PERIOD") * 60;
      uploadManager.enableAutoSync(uploadPeriod);
      uploadManager.synchronizeInBackground();
      Log.i(this.getClass().getName(), String.format("Analytics are enabled : upload every %1$s minutes", uploadPeriod));
    } else {
      Log.w(this.getClass().getName(), "Analytics are disabled");
    }
  }


  public void tryToStartOffline(String message) {
    // With no listener nothing happens. didFail is sent when no cached file exists or it cannot
    // be read. An invalid cached file produces no callback.
    if (listener != null) {
      // The message passed on to didFail is the download's result text, which may be null.
      String filePath = LocalPathHelper.alertsJsonPath(this.serviceKey);
      if (FileHelper.exist(filePath)) {
        try {
          String json = FileHelper.readFileAsString(filePath);
          if (JsonHelper.validateJsonFormat(json)) {
            JsonHelper.buildDataFromAlertsJson(json);
            if (listener != null) {
              initializeUploadManagerIfNeeded();
              listener.didStartNaoMicroService();
            }
          }
        } catch (IOException e) {
          e.printStackTrace();
          listener.didFail(message);
        }
      } else {
        listener.didFail(message);
      }
    }
  }

  public void unregisterClient() {
    // The manager is dropped only when analytics are enabled. The listener and serviceKey stay set
    // until the next registerClient replaces them.
    if (PrefHelper.instance().areAnalyticsEnabled() && this.uploadManager != null) {
      this.uploadManager.disableAutoSync();
      this.uploadManager = null;
    }

    this.context = null;

    // Once the shared alert list is cleared, later region events fire nothing until alerts are
    // loaded again.
    NaoAlert.list.clear();
    BeaconWatcher.instance().unregisterFromBleSensor();
    isStarted = false;
  }

  private void fireAlert(NaoAlert alert) {
    // Analytics alerts never reach the client here; they only lead to detections in the exit and
    // proximity handlers.
    if (NaoAlert.list.contains(alert) && !alert.isForAnalytics()) {
      LogHelper.i(this.getClass().getName(), "NaoMicroService: fire alert: " + alert.getName());
      if (listener != null) {
        listener.didFireNaoAlert(alert);
      }
    }
  }

  @Override
  public void didEnterRegion(Region region) {
    LogHelper.i(this.getClass().getName(), "NaoMicroService: didEnterRegion : " + region.getName());
    for (NaoAlert alert : NaoAlert.list) {
      if (alert.isActivated()) {
        // Entry events carry the value 0 and never record analytics detections.
        NaoAlertEvent e = new NaoAlertEvent(region, "EnterRule", 0);
        alert.onEvent(e);
        if (alert.check()) {
          this.fireAlert(alert);
        }
      }
    }
  }

  @Override
  public void didExitRegion(Region region) {
    LogHelper.i(this.getClass().getName(), "NaoMicroService: didExitRegion : " + region.getName());
    for (NaoAlert alert : NaoAlert.list) {
      if (alert.isActivated()) {
        NaoAlertEvent e = new NaoAlertEvent(region, "ExitRule", 0);
        alert.onEvent(e);
        if (alert.check()) {
          this.fireAlert(alert);
          // Only exit-type analytics alerts record a detection here, and the break limits it to
          // one detection per alert.
          if (alert.isForAnalytics()) {
            for (int analyticsRuleType : this.analyticsRuleTypes) {
              if (alert.isTypeOf(this.analyticsRuleTypeExitRuleMapping.get(analyticsRuleType))) {
                DetectionManager.instance().sendDetectionExit(this.serviceKey, region.getSiteId(), region.getName());
                break;
              }
            }
          }
        }
      }
    }
  }

  @Override
  public void didProximityChange(NRProximityEnum proximity, Region region) {
    LogHelper.i(this.getClass().getName(), "NaoMicroService: didProximityChangeRegion : " + region.getName() + " " + NRProximityEnum.proximityString(proximity));
    NaoZone zone = new NaoZone(region);
    listener.didProximityChange(zone);
    for (NaoAlert alert : NaoAlert.list) {
      if (alert.isActivated()) {
        NaoAlertEvent e = new NaoAlertEvent(region, "Proximity", proximity.getValue());
        alert.onEvent(e);
        if (alert.check()) {
          this.fireAlert(alert);
          if (alert.isForAnalytics()) {
            for (int analyticsRuleType : this.analyticsRuleTypes) {
              // NearRule alerts record an entrance and LeavingNearRule alerts record an exit. The
              // break stops at the first matching rule type, so each alert records at most one
              // detection per event.
              if (alert.isTypeOf(this.analyticsRuleTypeRuleMapping.get(analyticsRuleType))) {
                DetectionManager.instance().sendDetectionEntrance(this.serviceKey, region.getSiteId(), region.getName());
                break;
              } else if (alert.isTypeOf(this.analyticsRuleTypeExitRuleMapping.get(analyticsRuleType))) {
                DetectionManager.instance().sendDetectionExit(this.serviceKey, region.getSiteId(), region.getName());
                break;
              }
            }
          }
        }
      }
    }
  }

  public List<NaoAlert> getAlerts() {
    // Returns the shared list itself, so changes made by callers affect the alerts this watcher
    // iterates over.
    return NaoAlert.list;
  }

  @Override
  public void onRangeBeacon(Beacon beacon) {
    // Beacon and failure callbacks are forwarded only when a client is registered.
    if (listener != null) {
      listener.onRangeBeacon(beacon);
    }
  }

  @Override
  public void didFail(String error) {
    if (listener != null) {
      listener.didFail(error);
    }
  }
}
