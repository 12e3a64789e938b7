/*
 * Stores boolean flags as single bits of one long field.
 */
package com.quadarix.core;

/** A set of numbered on/off flags (0 to 63). */
public class PropertyFlags {
    private long bits;

    public boolean isSet(int index) {
        // Java masks a long shift to six bits, so index 64 reads bit 0.
        return (bits & (1L << index)) != 0;
    }

    public void set(int index, boolean value) {
        if (value) {
            bits |= 1L << index;
        } else {
            bits &= ~(1L << index);
        }
    }
}
