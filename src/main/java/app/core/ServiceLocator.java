/*
 * Static Koin lookups for Java code. The unqualified lazy forms all end in inject. The three
 * qualified forms pass their qualifier unchanged to KoinJavaComponent.inject. get resolves at
 * once.
 */
package app.core;

import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

/**
 * Lookups in the Koin container for Java callers. Every lazy form resolves on its first getValue.
 */
public final class ServiceLocator {
    /**
     * Private, so the class is used only through its static methods.
     */
    private ServiceLocator() {
    }

    public static <T> Lazy<T> inject(Class<T> type) {
        return KoinJavaComponent.inject(type);
    }

    public static <T> Lazy<T> injectQualified(Class<T> type, Qualifier qualifier) {
        return KoinJavaComponent.inject(type, qualifier);
    }

    /**
     * Same call as injectQualified and lazyNamed; only the name differs.
     */
    public static <T> Lazy<T> injectNamed(Class<T> type, Qualifier qualifier) {
        return KoinJavaComponent.inject(type, qualifier);
    }

    public static <T> Lazy<T> lazyNamed(Class<T> type, Qualifier qualifier) {
        return KoinJavaComponent.inject(type, qualifier);
    }

    public static <T> Lazy<T> lazy(Class<T> type) {
        return inject(type);
    }

    public static <T> Lazy<T> injectLazy(Class<T> type) {
        return inject(type);
    }

    public static <T> Lazy<T> resolve(Class<T> type) {
        return inject(type);
    }

    public static <T> Lazy<T> lazyOf(Class<T> type) {
        return inject(type);
    }

    /**
     * Eager: the instance is resolved during this call, not on a later getValue.
     */
    public static <T> T get(Class<T> type) {
        return KoinJavaComponent.get(type);
    }
}
