/*
 * JsonCodec is the base for codecs that turn objects into Gson JsonObjects and back. Subclasses
 * provide toJson and fromJson; serialize and deserialize wrap them with XorJsonCodec's byte
 * conversion. The static WithDefaults helpers forward to the instance methods and pick
 * isResultTypeArray from a bit mask.
 */
package app.core;

import com.google.gson.JsonObject;

public abstract class JsonCodec {

    public abstract JsonObject toJson(Object data);

    public abstract Object fromJson(JsonObject json);

    public final byte[] serialize(Object data) {
        return XorJsonCodec.toBytes(toJson(data));
    }

    // Uses true for isResultTypeArray when bit 2 of defaultMask is set.
    public static Object deserializeWithDefaults(JsonCodec codec, byte[] data, boolean isResultTypeArray, int defaultMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deserialize");
        }
        // With defaultMask 2 the call uses true whatever was passed; with defaultMask 0 the
        // caller's flag is used. A non-null superCall always throws.
        return codec.deserialize(data, (defaultMask & 2) != 0 ? true : isResultTypeArray);
    }

    public final Object deserialize(byte[] data, boolean isResultTypeArray) {
        JsonObject json = deserializeToJson(data, isResultTypeArray);
        // A null byte array, or a parse that gives no object, returns null without calling
        // fromJson.
        return json != null ? fromJson(json) : null;
    }

    // Uses true for isResultTypeArray when bit 2 of defaultMask is set.
    public static JsonObject deserializeToJsonWithDefaults(JsonCodec codec, byte[] data, boolean isResultTypeArray, int defaultMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deserializeToJson");
        }
        return codec.deserializeToJson(data, (defaultMask & 2) != 0 ? true : isResultTypeArray);
    }

    public final JsonObject deserializeToJson(byte[] data, boolean isResultTypeArray) {
        return data != null
            ? XorJsonCodec.parseJson(data, isResultTypeArray)
            : null;
    }
}
