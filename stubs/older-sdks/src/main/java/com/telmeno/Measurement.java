package com.telmeno;

import java.nio.ByteBuffer;

/**
 * Stand-in for a part of the NAO indoor-positioning SDK's device layer (sensors, native engine and
 * cloud sync are not served; the tree's own com/telmeno files are kept and built on it). A device:
 * plain stand-in, only the members the tree calls.
 */
public abstract class Measurement {
    protected final long timestamp = System.currentTimeMillis();

    /** The measurement as the engine reads it: its timestamp, then its values. */
    public byte[] serialize() {
        double[] values = values();
        ByteBuffer b = ByteBuffer.allocate(8 + 8 * values.length);
        b.putLong(timestamp);
        for (double v : values) b.putDouble(v);
        return b.array();
    }

    protected abstract double[] values();
}
