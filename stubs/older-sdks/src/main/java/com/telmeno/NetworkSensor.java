package com.telmeno;

import android.content.Context;

/**
 * Stand-in for a part of the NAO indoor-positioning SDK's device layer (sensors, native engine and
 * cloud sync are not served; the tree's own com/telmeno files are kept and built on it). A device:
 * plain stand-in, only the members the tree calls.
 */
public class NetworkSensor extends SensorSource {
    public NetworkSensor(Context context) { super(context); }

    @Override
    protected String feature() { return null; }
}
