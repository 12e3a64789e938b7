package app.core;

import kotlin.jvm.functions.Function1;

public interface ElementMatcher extends Function1 {
    /**
     * Adds a single matching test on top of Function1.
     */
    boolean matches(Object element);
}
