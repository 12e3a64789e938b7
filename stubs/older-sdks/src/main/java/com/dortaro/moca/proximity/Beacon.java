package com.dortaro.moca.proximity;

/**
 * Stand-in for the MOCA proximity-marketing SDK's class of this name (the SDK is not served; the
 * tree's own com/dortaro files are kept and built on it). Only the members the older edition calls.
 */
public class Beacon {
    private final String mCode;
    private final boolean mNaoBeacon;
    private BeaconState mState = new BeaconState();

    public Beacon(String code, boolean naoBeacon) {
        mCode = code;
        mNaoBeacon = naoBeacon;
    }

    public String getCode() { return mCode; }

    public boolean isNaoBeacon() { return mNaoBeacon; }

    public BeaconState getState() { return mState; }

    /** Takes the new state; true when its proximity differs from the old one. */
    public boolean updateState(BeaconState state) {
        boolean changed = state.getProximity() != mState.getProximity();
        mState = state;
        return changed;
    }
}
