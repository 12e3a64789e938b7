/*
 * Declares an empty abstract base class with no members, which subclasses extend.
 */
package app.core;

public abstract class BaseType {
}
