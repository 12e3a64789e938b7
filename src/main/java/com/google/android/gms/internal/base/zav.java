/*
 * Holds one DeviceFeature built from "moduleinstall" and 7, plus a one-element array of that same
 * instance.
 */
package com.google.android.gms.internal.base;

import app.core.DeviceFeature;

public final class zav {
    public static final DeviceFeature zaa = new DeviceFeature("moduleinstall", 7L);
    public static final DeviceFeature[] zab = {zav.zaa};
}
