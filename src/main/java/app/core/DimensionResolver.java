/*
 * Reads one number, multiplies it by scale and rounds to the nearest whole value: 2.6 at scale 1.5
 * gives 3.9, which rounds to 4.
 */
package app.core;

import java.io.EOFException;

public class DimensionResolver implements Decoder3 {
    public static final DimensionResolver INSTANCE = new DimensionResolver();

    @Override
    public Integer decode(JsonReader2 reader, float scale) throws EOFException, JsonFormatException {
        return Math.round(ByteUtils.readNumber(reader) * scale);
    }
}
