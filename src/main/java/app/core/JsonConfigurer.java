/*
 * Single-argument function object that configures a JSON settings block by switching one option
 * on, returning Unit to meet the generic Function1 contract.
 */
package app.core;

public final class JsonConfigurer extends Lambda implements Function1 {
    public static final JsonConfigurer INSTANCE = new JsonConfigurer();

    @Override
    public Object invoke(Object obj) {
        invoke((JsonSettings) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(JsonSettings jsonSettings) {
        Intrinsics.checkNotNullParameter(jsonSettings, "$this$Json");
        jsonSettings.setOption(true);
    }

    public JsonConfigurer() {
        super(1);
    }
}
