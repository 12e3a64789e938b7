package app.core;

/**
 * Function that takes two strings and returns a string.
 */
public interface StringPairFunction {
    String apply(String v, String v2);
}
