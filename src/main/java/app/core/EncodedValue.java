/*
 * Runtime-retained annotation holding a value string and its encoding, which defaults to binary.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedValue {
    String encoding() default "binary";
    String value() default "";
}
