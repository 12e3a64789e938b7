/*
 * Abstract class with no members; it serves only as a base type.
 */
package app.core;

public abstract class AbstractEmpty {
}
