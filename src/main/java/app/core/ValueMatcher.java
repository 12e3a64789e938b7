/*
 * Contract for testing a value against an expected one and reporting its Negation.
 */
package app.core;

public interface ValueMatcher {
    boolean matches(Object expected);

    Negation isNegative();
}
