package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets the values be read through reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ValueCheck {
    String[] value();

    /**
     * Whether unsafe non-ASCII values are allowed.
     */
    boolean allowUnsafeNonAsciiValues() default false;
}
