/*
 * Single-argument function type with untyped input and output, extending V41.
 */
package app.core;

import app.core.V41;

public interface UnaryFunction extends V41 {
    Object invoke(Object argument);
}
