package app.core;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Interface to a measurement client.
 */
public interface MeasurementService2 {
  /**
   * Returns a list of conditional user properties.
   *
   * @param origin the origin.
   * @param propertyPrefix the name prefix.
   */
  List getConditionalUserProperties(String origin, String propertyPrefix);
  /**
   * Get a map of user properties for the given origin and name.
   *
   * @param origin the origin.
   * @param propertyPrefix the name prefix.
   * @param includeInternal true if internal user properties are to be included.
   * @return a map of user properties.
   */
  Map getUserProperties(String origin, String propertyPrefix, boolean includeInternal);
  /**
   * Log an event.
   *
   * @param origin origin of the event.
   * @param eventName name of the event.
   * @param eventParams parameters of the event.
   */
  void logEvent(String origin, String eventName, Bundle eventParams);
  /**
   * Log an event.
   *
   * @param eventName name of the event.
   * @param eventParams parameters of the event.
   */
  void logEventInternal(String packageName, String eventName, Bundle eventParams);

  /**
   * Takes an origin like the logging methods and returns nothing, so callers learn nothing about
   * the result.
   */
  void resetSession(String origin);

  /**
   * The property arrives as a Bundle; the interface itself names no required keys.
   */
  void setConditionalUserProperty(Bundle conditionalUserProperty);

  int zza(String propertyPrefix);

  long zzb();

  String zzh();

  String zzi();

  String zzj();

  String zzk();

  void zzp(String appInstanceId);
}
