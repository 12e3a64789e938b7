/*
 * Static entry points for UUID work that forward to UuidSupport: reading and writing long values
 * in byte arrays, hex parsing and random creation.
 */
package app.core;

public class UuidUtils {
    public static final void writeLongBytes(long value, byte[] dst, int offset, int startIndex, int endIndex) {
        UuidSupport.writeLongBytes(value, dst, offset, startIndex, endIndex);
    }

    public static final long readLong(byte[] bytes, int index) {
        return UuidSupport.readLong(bytes, index);
    }

    // A new UUID is built from 16 random bytes
    public static final UuidValue random() {
        // 16 bytes are 128 bits, the full size of a UUID, and all of them come from the
        // RandomSource generator.
        byte[] bytes = new byte[16];
        RandomSource.INSTANCE.getRandom().nextBytes(bytes);
        return UuidSupport.fromBytes(bytes);
    }

    public static final UuidValue parseHex(String str) {
        // A null string fails here, under the name hexString, before any parsing starts.
        RuntimeChecks.checkParameter(str, "hexString");
        return UuidSupport.parseHex(str);
    }

    public static final UuidValue parseHexDash(String str) {
        return UuidSupport.parseHexDash(str);
    }
}
