/*
 * Declares an abstract class with no members, which subclasses extend to share one base type.
 */
package app.core;

public abstract class SealedBase {
}
