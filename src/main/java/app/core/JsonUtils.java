package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class JsonUtils {
    public JsonUtils() {
    }

    /**
     * Writes a flat JSON object. Keys and values must be Strings and are written without escaping.
     * Null values become null, so {a=1, b=null} gives {"a":"1","b":null}.
     */
    public static void appendJsonObject(StringBuilder builder, HashMap map) {
        builder.append("{");
        boolean isFirstKey = true;
        for (Object key : map.keySet()) {
            String property = (String) key;
            if (!isFirstKey) {
                builder.append(",");
            }

            String value = (String) map.get(property);
            builder.append("\"").append(property).append("\":");
            if (value == null) {
                builder.append("null");
            } else {
                builder.append("\"").append(value).append("\"");
            }
            isFirstKey = false;
        }

        builder.append("}");
    }

    /**
     * The value under key as a long, or null when it is missing, JSON null or no number.
     */
    public static Long getLong(JsonObject json, String key) {
        JsonElement value = json.get(key);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
            return null;
        }
        return value.getAsLong();
    }

    /**
     * The value under key as a string, or null when it is missing, JSON null or no primitive.
     */
    public static String getString(JsonObject json, String key) {
        JsonElement value = json.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return null;
        }
        return value.getAsString();
    }

    /**
     * Writes value under key; a null value writes nothing.
     */
    public static void addString(JsonObject json, String key, String value) {
        if (value != null) {
            json.addProperty(key, value);
        }
    }
}
