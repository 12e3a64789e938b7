/*
 * Runtime-retained annotation whose single flag defaults to false and can be read through
 * reflection.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NonAsciiLenient {
    boolean allowUnsafeNonAsciiValues() default false;
}
