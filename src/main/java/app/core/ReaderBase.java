/*
 * Declares an abstract base type with no members.
 */
package app.core;

public abstract class ReaderBase {
}
