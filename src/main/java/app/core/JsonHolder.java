/*
 * Holds one lazily created JSON instance, built by JsonFactory on first access, and parses strings
 * with it; getJson, getJsonFrom and parseJson all share that instance.
 */
package app.core;

public final class JsonHolder {
    public static final JsonHolder INSTANCE = new JsonHolder();
    public static final Lazy jsonLazy = LazyFactory.lazy(JsonFactory.INSTANCE);

    public static final JsonElement2 getJsonFrom(JsonHolder jsonHolder) {
        return jsonHolder.getJson();
    }

    public static final SerialBase2 parseJson(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        return INSTANCE.getJson().parse(str);
    }

    public final JsonElement2 getJson() {
        return (JsonElement2) jsonLazy.getValue();
    }
}
