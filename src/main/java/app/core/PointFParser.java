/*
 * Stateless decoder that reads a PointF through ByteUtils.jsonToPoint, applying the given scale.
 */
package app.core;

import android.graphics.PointF;

import java.io.EOFException;

public class PointFParser implements Decoder3 {

    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public PointF decode(JsonReader2 reader, float scale) throws EOFException, DecodeException {
        return ByteUtils.jsonToPoint(reader, scale);
    }
}
