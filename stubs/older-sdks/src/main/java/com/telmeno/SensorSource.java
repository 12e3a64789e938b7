package com.telmeno;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for a part of the NAO indoor-positioning SDK's device layer (sensors, native engine and
 * cloud sync are not served; the tree's own com/telmeno files are kept and built on it). A device:
 * plain stand-in, only the members the tree calls.
 */
public abstract class SensorSource {
    public static final int CONTROL_START = 0x00;
    public static final int CONTROL_STOP = 0x01;

    protected final Context context;
    protected MeasurementListener owner;
    private boolean mActive;
    private boolean mRunning;

    protected SensorSource(Context context) {
        this.context = context;
    }

    /** The device feature this sensor needs, or null. */
    protected abstract String feature();

    public void setOwner(MeasurementListener owner) { this.owner = owner; }

    public void start() { mRunning = true; }

    /** 0 starts the sensor, 1 stops it. */
    public void setState(int state, int arg) {
        mRunning = state == 0;
        if (!mRunning) mActive = false;
    }

    public void control(int command, int arg) { mActive = command == CONTROL_START && isCapable(); }

    public boolean isActive() { return mActive; }

    public boolean isRunning() { return mRunning; }

    public boolean isCapable() {
        String f = feature();
        return f == null || context.getPackageManager().hasSystemFeature(f);
    }

    public boolean isOk() { return mRunning && isCapable(); }

    public void reset() {}

    public boolean isEnabled() { return isCapable(); }

    static boolean has(Context context, String feature) {
        return context.getPackageManager().hasSystemFeature(feature);
    }

    protected static final String WIFI = PackageManager.FEATURE_WIFI;
    protected static final String LOCATION = PackageManager.FEATURE_LOCATION;
    protected static final String BLE = PackageManager.FEATURE_BLUETOOTH_LE;
}
