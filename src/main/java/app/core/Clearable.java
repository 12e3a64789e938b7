/*
 * Contract for objects that can discard their held state through clear().
 */
package app.core;

public interface Clearable {
    void clear();
}
