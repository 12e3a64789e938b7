/*
 * Provider for ProvidedDependency: create always returns the single Holder instance. Each get or
 * provideInstance call asks ContextStrings.provide() again and throws through Dagger's
 * Preconditions if that returns null.
 */
package app.core;

import dagger.internal.Preconditions;

public final class SingletonProvider implements PoiFoodMenuListener<ProvidedDependency> {
    public static SingletonProvider create() {
        return Holder.getInstance();
    }

    public static ProvidedDependency provideInstance() {
        return (ProvidedDependency) Preconditions.checkNotNullFromProvides(ContextStrings.provide());
    }

    @Override
    public ProvidedDependency get() {
        return provideInstance();
    }

    public abstract static class Holder {
        public static final SingletonProvider INSTANCE = new SingletonProvider();

        public static SingletonProvider getInstance() {
            return INSTANCE;
        }
    }
}
