/*
 * Holds one AppContext; passing null to the constructor fails the parameter check.
 */
package app.core;

public final class ContextHolder2 {
    public final AppContext context;

    public ContextHolder2(AppContext appContext) {
        Intrinsics.checkNotNullParameter(appContext, "context");
        this.context = appContext;
    }
}
