/*
 * Accessor that only null-checks its receiver and returns the shared ConfigSource instance.
 */
package app.core;

public abstract class AuthInstanceKt {

    public static final ConfigSource getAuth(Defaults2 defaults) {
        Intrinsics.checkNotNullParameter(defaults, "<this>");
        ConfigSource instance = ConfigSource.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        return instance;
    }

}
