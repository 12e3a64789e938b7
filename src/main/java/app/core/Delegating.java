/*
 * Combines ViewFactory and ViewLifecycle; its DefaultImpls pass reset and setDelegateProvider
 * straight to ViewFactory's default implementations.
 */
package app.core;

public interface Delegating extends ViewFactory, ViewLifecycle {

    abstract class DefaultImpls {
        public static void reset(Delegating delegating) {
            ViewFactory.DefaultImpls.reset(delegating);
        }

        public static void setDelegateProvider(Delegating delegating, MapComponents mapComponents) {
            // The provider must be non-null; the Delegating instance itself is not checked here.
            Intrinsics.checkNotNullParameter(mapComponents, "delegateProvider");
            ViewFactory.DefaultImpls.setDelegateProvider(delegating, mapComponents);
        }
    }
}
