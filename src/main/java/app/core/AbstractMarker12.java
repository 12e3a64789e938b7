/*
 * Declares an empty abstract class that has no members of its own.
 */
package app.core;

public abstract class AbstractMarker12 {
}
