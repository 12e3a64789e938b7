/*
 * Static helpers that read a Gson JsonElement as a typed value or turn it into JSON text. Each
 * toXOrNull converter calls the matching Gson getter, and when that getter throws, it logs the
 * expected type with the element through DebugLog and returns null instead of passing the
 * exception on. getJsonObjectOrDefault builds on toJsonObjectOrNull. The two serializers share the
 * Gson instance held by GsonHolder: one returns the string, and the other wraps it in an OkHttp
 * request body with the JSON media type. Every method first passes its receiver to
 * NullChecks.checkParameter.
 */
package app.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

public abstract class JsonExtensionsKt {
    /**
     * Only an exception from getAsBoolean leads to null, so a JSON null, object or multi-element
     * array falls back to null, and whatever value the getter returns is passed through.
     */
    public static final Boolean toBooleanOrNull(JsonElement toBooleanOrNull) {
        NullChecks.checkParameter(toBooleanOrNull, "<this>");
        // The type is looked up before the try block and is used only to build the log message on
        // failure.
        KeyedValue<Boolean> kClass = TypeReflection.getKClass(Boolean.TYPE);
        try {
            return Boolean.valueOf(toBooleanOrNull.getAsBoolean());
        } catch (Exception unused) {
            DebugLog.log("Expected [" + kClass + "] value in " + toBooleanOrNull + ".");
            return null;
        }
    }

    /**
     * Same pattern as toBooleanOrNull, using getAsDouble; a non-numeric string such as "abc" makes
     * the getter throw NumberFormatException, so the result is null.
     */
    public static final Double toDoubleOrNull(JsonElement toDoubleOrNull) {
        NullChecks.checkParameter(toDoubleOrNull, "<this>");
        KeyedValue<Double> kClass = TypeReflection.getKClass(Double.TYPE);
        try {
            return Double.valueOf(toDoubleOrNull.getAsDouble());
        } catch (Exception unused) {
            DebugLog.log("Expected [" + kClass + "] value in " + toDoubleOrNull + ".");
            return null;
        }
    }

    public static final Float toFloatOrNull(JsonElement toFloatOrNull) {
        NullChecks.checkParameter(toFloatOrNull, "<this>");
        KeyedValue<Float> kClass = TypeReflection.getKClass(Float.TYPE);
        try {
            return Float.valueOf(toFloatOrNull.getAsFloat());
        } catch (Exception unused) {
            DebugLog.log("Expected [" + kClass + "] value in " + toFloatOrNull + ".");
            return null;
        }
    }

    /**
     * Uses getAsInt, so a string such as "abc" that cannot be parsed as an int gives null rather
     * than an exception.
     */
    public static final Integer toIntOrNull(JsonElement toIntOrNull) {
        NullChecks.checkParameter(toIntOrNull, "<this>");
        KeyedValue<Integer> kClass = TypeReflection.getKClass(Integer.TYPE);
        try {
            return Integer.valueOf(toIntOrNull.getAsInt());
        } catch (Exception unused) {
            DebugLog.log("Expected [" + kClass + "] value in " + toIntOrNull + ".");
            return null;
        }
    }

    /**
     * The element is logged before serializing, and checkValue asserts that Gson produced a
     * non-null string.
     */
    public static final String toJsonString(JsonElement toJsonString) {
        NullChecks.checkParameter(toJsonString, "<this>");
        DebugLog.log("toJson: " + toJsonString);
        String json = GsonHolder.gson.get().toJson(toJsonString);
        NullChecks.checkValue(json, "GsonHolder.gson.toJson(this)");
        return json;
    }

    /**
     * getAsJsonArray throws for anything that is not a JSON array, and that case becomes null
     * here.
     */
    public static final JsonArray toJsonArrayOrNull(JsonElement toJsonArrayOrNull) {
        NullChecks.checkParameter(toJsonArrayOrNull, "<this>");
        KeyedValue<JsonArray> kClass = TypeReflection.getKClass(JsonArray.class);
        try {
            return toJsonArrayOrNull.getAsJsonArray();
        } catch (Exception unused) {
            DebugLog.log("Expected [" + kClass + "] value in " + toJsonArrayOrNull + ".");
            return null;
        }
    }

    /**
     * Returns the receiver unchanged; the type lookup result is discarded.
     */
    public static final JsonElement asJsonElement(JsonElement asJsonElement) {
        NullChecks.checkParameter(asJsonElement, "<this>");
        TypeReflection.getKClass(JsonElement.class);
        return asJsonElement;
    }

    /**
     * The default must be non-null and is returned whenever the element is not a JSON object,
     * including when toJsonObjectOrNull has already logged the mismatch.
     */
    public static final JsonObject getJsonObjectOrDefault(JsonElement jsonObjectOrDefault, JsonObject jsonObject) {
        NullChecks.checkParameter(jsonObjectOrDefault, "<this>");
        NullChecks.checkParameter(jsonObject, "default");
        JsonObject jsonObjectOrNull = toJsonObjectOrNull(jsonObjectOrDefault);
        return jsonObjectOrNull == null ? jsonObject : jsonObjectOrNull;
    }

    /**
     * getAsJsonObject throws IllegalStateException for a primitive, array or JSON null, and that
     * case becomes null.
     */
    public static final JsonObject toJsonObjectOrNull(JsonElement toJsonObjectOrNull) {
        NullChecks.checkParameter(toJsonObjectOrNull, "<this>");
        KeyedValue<JsonObject> kClass = TypeReflection.getKClass(JsonObject.class);
        try {
            return toJsonObjectOrNull.getAsJsonObject();
        } catch (Exception unused) {
            DebugLog.log("Expected [" + kClass + "] value in " + toJsonObjectOrNull + ".");
            return null;
        }
    }

    public static final Long toLongOrNull(JsonElement toLongOrNull) {
        NullChecks.checkParameter(toLongOrNull, "<this>");
        KeyedValue<Long> kClass = TypeReflection.getKClass(Long.TYPE);
        try {
            return Long.valueOf(toLongOrNull.getAsLong());
        } catch (Exception unused) {
            DebugLog.log("Expected [" + kClass + "] value in " + toLongOrNull + ".");
            return null;
        }
    }

    /**
     * Logs the element, serializes it with the shared Gson, and builds the body from that string
     * with the media type from HttpMediaTypes.getJson.
     */
    public static final RequestBody toRequestBody(JsonElement toRequestBody) {
        NullChecks.checkParameter(toRequestBody, "<this>");
        DebugLog.log("Request body: " + toRequestBody);
        RequestBody.Companion companion = RequestBody.Companion;
        String json = GsonHolder.gson.get().toJson(toRequestBody);
        NullChecks.checkValue(json, "GsonHolder.gson.toJson(this)");
        return companion.create(json, HttpMediaTypes.getJson());
    }

    /**
     * Uses getAsString, so an object or JSON null gives null here.
     */
    public static final String toStringOrNull(JsonElement toStringOrNull) {
        NullChecks.checkParameter(toStringOrNull, "<this>");
        KeyedValue<String> kClass = TypeReflection.getKClass(String.class);
        try {
            return toStringOrNull.getAsString();
        } catch (Exception unused) {
            DebugLog.log("Expected [" + kClass + "] value in " + toStringOrNull + ".");
            return null;
        }
    }
}
