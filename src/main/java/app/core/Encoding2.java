/*
 * Runtime annotation that carries a string value and an encoded flag, which defaults to false.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Encoding2 {
    boolean encoded() default false;

    String value();
}
