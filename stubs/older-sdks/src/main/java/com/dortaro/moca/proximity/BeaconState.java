package com.dortaro.moca.proximity;

import com.dortaro.moca.MOCAProximity;

/**
 * Stand-in for the MOCA proximity-marketing SDK's class of this name (the SDK is not served; the
 * tree's own com/dortaro files are kept and built on it). Only the members the older edition calls.
 */
public class BeaconState {
    private double mAccuracy;
    private MOCAProximity mProximity = MOCAProximity.Unknown;
    private int mRssi;

    public void setAccuracy(double accuracy) { mAccuracy = accuracy; }
    public double getAccuracy() { return mAccuracy; }
    public void setProximity(MOCAProximity proximity) { mProximity = proximity; }
    public MOCAProximity getProximity() { return mProximity; }
    public void setRssi(int rssi) { mRssi = rssi; }
    public int getRssi() { return mRssi; }
}
