/*
 * Pairs a byte array with a length, each stored exactly as given.
 */
package app.core;

public final class ByteData {
    public final byte[] data;
    public final int length;


    public ByteData(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }
}
