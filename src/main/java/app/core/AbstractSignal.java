/*
 * Declares an abstract class with no members of its own, so it works only as a shared supertype.
 */
package app.core;

public abstract class AbstractSignal {
}
