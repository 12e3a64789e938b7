/*
 * Looks up an ElementValue by its string cubeElementID.
 */
package app.core;

public interface ValueSource {
    ElementValue get(String cubeElementID);
}
