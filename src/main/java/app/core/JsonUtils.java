package app.core;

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
}
