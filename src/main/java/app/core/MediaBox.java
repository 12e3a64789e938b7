/*
 * Parses a fixed-layout box of four int fields separated by skipped bytes and exposes a bit test
 * on its flags.
 */
package app.core;

public final class MediaBox implements TypedBox {
    public final int depth;
    public final int flags;
    public final int height;
    public final int width;

    public MediaBox(int i, int i2, int i3, int i4) {
        this.width = i;
        this.flags = i2;
        this.height = i3;
        this.depth = i4;
    }

    public static MediaBox parse(ByteReader byteReader) {
        int width = byteReader.readInt();
        // Fields are read here in the order width, flags, height, depth, matching the
        // constructor's parameter order.
        byteReader.skipBytes(8);
        int flags = byteReader.readInt();
        int height = byteReader.readInt();
        byteReader.skipBytes(4);
        int depth = byteReader.readInt();
        byteReader.skipBytes(12);
        return new MediaBox(width, flags, height, depth);
    }

    public boolean isFlagSet() {
        // Tests bit 0x10: flags 0x11 gives true, and 0x01 gives false.
        return (this.flags & 16) == 16;
    }

    // Box type as a four-character code.
    @Override
    public int getType() {
        return 1751742049;
    }
}
