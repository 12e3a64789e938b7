/*
 * Abstract class with no members, so it serves only as a supertype.
 */
package app.core;

public abstract class EmptyBase {
}
