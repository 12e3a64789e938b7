/*
 * Single-method conversion from a T value to an R result, usable as a lambda.
 */
package app.core;

@FunctionalInterface
public interface Transformer<T, R> {
    R transform(final T val);
}
