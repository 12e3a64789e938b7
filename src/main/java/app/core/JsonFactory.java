/*
 * Zero-argument factory that builds the JSON instance, passing JsonConfigurer in to set it up.
 */
package app.core;

public final class JsonFactory extends Lambda implements Function0 {
    public static final JsonFactory INSTANCE = new JsonFactory();

    public JsonFactory() {
        super(0);
    }

    @Override
    public final JsonElement2 invoke() {
        return JsonBuilders.createDefault(null, JsonConfigurer.INSTANCE, 1, null);
    }
}
