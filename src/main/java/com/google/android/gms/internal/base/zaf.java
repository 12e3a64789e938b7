/*
 * Holds one DeviceFeature built from "CLIENT_TELEMETRY" and 1, plus a one-element array of that
 * same instance.
 */
package com.google.android.gms.internal.base;

import app.core.DeviceFeature;

public final class zaf {
    public static final DeviceFeature zaa = new DeviceFeature("CLIENT_TELEMETRY", 1L);
    public static final DeviceFeature[] zab = {zaf.zaa};
}
