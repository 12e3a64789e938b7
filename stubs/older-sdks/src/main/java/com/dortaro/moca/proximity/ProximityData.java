package com.dortaro.moca.proximity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MOCA proximity-marketing SDK's class of this name (the SDK is not served; the
 * tree's own com/dortaro files are kept and built on it). Only the members the older edition calls.
 */
public class ProximityData {
    private final List<Beacon> mBeacons;

    public ProximityData(List<Beacon> beacons) { mBeacons = new ArrayList<>(beacons); }

    public List<Beacon> getBeacons() { return mBeacons; }
}
