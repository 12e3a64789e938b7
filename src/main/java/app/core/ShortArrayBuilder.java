/*
 * Growable short buffer that starts out holding the whole given array, with size equal to its
 * length. append writes at index size and then increments it. b enlarges the array when it is
 * shorter than the requested capacity, and a returns a copy trimmed to size.
 */
package app.core;

import java.util.Arrays;

import app.core.VV2;
import app.core.pp1;

public final class ShortArrayBuilder extends VV2 {
    public short[] buffer;
    public int size;

    public ShortArrayBuilder(short[] bufferWithData) {
        pp1.l(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        this.size = bufferWithData.length;
        // An input array shorter than 10 is copied into a new array here, while size still counts
        // only the original elements.
        b(10);
    }

    @Override // app.core.VV2
    public int d() {
        return this.size;
    }

    public final void append(short value) {
        VV2.c(this, 0, 1, null);
        short[] sArr = this.buffer;
        int iD = d();
        this.size = iD + 1;
        sArr[iD] = value;
    }

    @Override // app.core.VV2
    public void b(int requiredCapacity) {
        if (this.buffer.length < requiredCapacity) {
            // copyOf keeps the existing values and pads the new slots with zeros. Those slots lie
            // past size and are never returned by a.
            short[] sArrCopyOf = Arrays.copyOf(this.buffer, MathUtils.coerceAtLeast(requiredCapacity, this.buffer.length * 2));
            pp1.k(sArrCopyOf, "copyOf(...)");
            this.buffer = sArrCopyOf;
        }
    }

    @Override // app.core.VV2
    public short[] a() {
        short[] sArrCopyOf = Arrays.copyOf(this.buffer, d());
        pp1.k(sArrCopyOf, "copyOf(...)");
        return sArrCopyOf;
    }
}
