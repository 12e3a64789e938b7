/*
 * Declares an abstract type with no members, usable only as a base class.
 */
package app.core;

public abstract class PlaceholderBase4 {
}
