package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Memberless annotation retained at runtime, so reflection can read it on annotated elements.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeRetained2 {
}
