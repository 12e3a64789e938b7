/*
 * Serializable config payload: per-device settings keyed by device model, a revision number
 * compared on refresh, and a timestamp; toString prints all three fields.
 */
package com.melnerio.android.mwc.ac;

import java.io.Serializable;
import java.util.Map;

class BleDataFile implements Serializable {
  private Map<String, BleData> deviceInfo;
  private int revision;
  private String timestamp;

  Map<String, BleData> getDeviceInfo() {
    return deviceInfo;
  }

  int getRevision() {
    return revision;
  }

  String getTimestamp() {
    return timestamp;
  }

  @Override
  public String toString() {
    return "[BleDataFile:" +
        "[Revision:" + this.getRevision() +
        ", Timestamp:" + this.getTimestamp() +
        ", ListSize:" + this.getDeviceInfo() + "]]";
  }
}
