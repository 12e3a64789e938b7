package com.telmeno;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Stand-in for a part of the NAO indoor-positioning SDK's device layer (sensors, native engine and
 * cloud sync are not served; the tree's own com/telmeno files are kept and built on it). A device:
 * plain stand-in, only the members the tree calls.
 */
public class WifiSensor extends SensorSource {
    private boolean mForceOnline;

    public WifiSensor(Context context, boolean forceOnline) {
        super(context);
        mForceOnline = forceOnline;
    }

    @Override
    protected String feature() { return WIFI; }

    public void setForceOnline(boolean forceOnline) { mForceOnline = forceOnline; }

    @Override
    public boolean isEnabled() {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.isWifiEnabled();
    }
}
