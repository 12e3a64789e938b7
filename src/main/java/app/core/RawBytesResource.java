/*
 * Exposes a non-null byte array as a RecyclableResource whose size is the array length. get
 * returns that same array, and recycle does nothing.
 */
package app.core;

import java.util.Objects;

public class RawBytesResource implements RecyclableResource {
    public final byte[] bytes;

    public RawBytesResource(byte[] bArr) {
        this.bytes = (byte[]) Objects.requireNonNull(bArr);
    }

    @Override
    public byte[] get() {
        return this.bytes;
    }

    @Override
    public Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return this.bytes.length;
    }

    @Override
    public void recycle() {
    }
}
