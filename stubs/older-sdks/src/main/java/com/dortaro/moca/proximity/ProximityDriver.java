package com.dortaro.moca.proximity;

import android.content.Context;

/**
 * Stand-in for the MOCA proximity-marketing SDK's class of this name (the SDK is not served; the
 * tree's own com/dortaro files are kept and built on it). Only the members the older edition calls.
 */
public interface ProximityDriver {
    void initialize(Context context, String key);

    void start();

    void stop();

    boolean isRunning();

    void update(ProximityData data);

    ProximityEventListener getEventsListener();

    void setEventsListener(ProximityEventListener listener);
}
