package com.dortaro.moca.proximity;

/**
 * Stand-in for the MOCA proximity-marketing SDK's class of this name (the SDK is not served; the
 * tree's own com/dortaro files are kept and built on it). Only the members the older edition calls.
 */
public interface ProximityEventListener {
    void onRunCampaign();
}
