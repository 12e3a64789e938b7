/*
 * Serializable per-device settings: authorisation threshold, connection timeout and rescan timer,
 * each held as an int.
 */
package com.melnerio.android.mwc.ac;

import java.io.Serializable;

class BleData implements Serializable {
  private int authorisationThreshold;
  private int connectionTimeout;
  private int rescanTimer;

  int getAuthorisationThreshold() {
    return authorisationThreshold;
  }

  int getConnectionTimeout() {
    return connectionTimeout;
  }

  int getRescanTimer() {
    return rescanTimer;
  }
}
