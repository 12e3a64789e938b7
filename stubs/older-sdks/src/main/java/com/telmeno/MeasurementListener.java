package com.telmeno;

/**
 * Stand-in for a part of the NAO indoor-positioning SDK's device layer (sensors, native engine and
 * cloud sync are not served; the tree's own com/telmeno files are kept and built on it). A device:
 * plain stand-in, only the members the tree calls.
 */
public interface MeasurementListener {
    void onMeasurement(Measurement data);

    /** A sensor tells its owner it was turned on or off. */
    void setEnabled(boolean enable);
}
