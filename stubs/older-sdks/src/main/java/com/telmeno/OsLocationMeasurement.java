package com.telmeno;

/**
 * Stand-in for a part of the NAO indoor-positioning SDK's device layer (sensors, native engine and
 * cloud sync are not served; the tree's own com/telmeno files are kept and built on it). A device:
 * plain stand-in, only the members the tree calls.
 */
public class OsLocationMeasurement extends Measurement {
    private final double[] mValues;

    public OsLocationMeasurement(double... values) { mValues = values; }

    @Override
    protected double[] values() { return mValues; }
}
