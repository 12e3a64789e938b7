/*
 * Typed value that also exposes a reflective java.lang.reflect.Type.
 */
package app.core;

import java.lang.reflect.Type;

public interface TypeProvider extends Typed {
    Type getType();
}
