/*
 * Builds a Settings4 by giving a fresh Settings4.Builder to the initializer callback and then
 * calling build on it.
 */
package app.core;

public abstract class BuilderKt {
    public static final Settings4 build(UnaryCallback unaryCallback) {
        Intrinsics.checkNotNullParameter(unaryCallback, "initializer");
        Settings4.Builder builder = new Settings4.Builder();
        unaryCallback.invoke(builder);
        return builder.build();
    }
}
