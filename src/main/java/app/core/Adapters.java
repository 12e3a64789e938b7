package app.core;

public abstract class Adapters {
    public static SynchronizedLazy wrap(UnaryCallback initializer) {
        return new SynchronizedLazy(initializer);
    }
}
