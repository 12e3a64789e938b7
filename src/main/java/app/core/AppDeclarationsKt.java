/*
 * Starts the app container by handing the declaration callback to the shared default context.
 */
package app.core;

public abstract class AppDeclarationsKt {
    public static final AppContainer installModule(UnaryCallback appDeclaration) {
        Intrinsics.checkNotNullParameter(appDeclaration, "appDeclaration");
        return KoinDefaults.INSTANCE.getContext().start(appDeclaration);
    }
}
