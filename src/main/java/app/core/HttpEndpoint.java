/*
 * Runtime annotation naming an HTTP method, an optional path and a body flag.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HttpEndpoint {
    String method();

    String path() default "";

    boolean hasBody() default false;
}
