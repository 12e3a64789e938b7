package app.core;

public interface ElementMatcher extends UnaryCallback {
    /**
     * Adds a single matching test on top of UnaryCallback.
     */
    boolean matches(Object element);
}
