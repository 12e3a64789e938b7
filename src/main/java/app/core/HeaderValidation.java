/*
 * A runtime-visible annotation with a required string value and an opt-in flag for non-ASCII
 * values.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderValidation {
  String value();
  boolean allowUnsafeNonAsciiValues() default false;
}
