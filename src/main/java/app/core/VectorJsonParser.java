/*
 * Decodes a 2D vector from two numbers, wrapped in an array or not. Numbers are treated as
 * percentages and scaled.
 */
package app.core;

import java.io.EOFException;

public class VectorJsonParser implements Decoder3 {

    public static final VectorJsonParser INSTANCE = new VectorJsonParser();

    @Override
    public Vec2 decode(JsonReader2 reader, float scale) throws EOFException, DecodeException {
        // A bare pair of numbers is also accepted; brackets are consumed only if present.
        boolean isArray = reader.peek() == JsonReader2.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        // Values after the first two are skipped, so a three-number array still yields a vector.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        // For example, [50, 200] with scale 2 gives (1.0, 4.0).
        return new Vec2((x / 100.0f) * scale, (y / 100.0f) * scale);
    }
}
