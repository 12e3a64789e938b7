/*
 * Declares a single getLabel method for types that expose a string label.
 */
package app.core;

public interface Labeled {
    String getLabel();
}
