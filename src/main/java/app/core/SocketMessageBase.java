/*
 * Abstract base class with no members, serving as a common supertype only.
 */
package app.core;

public abstract class SocketMessageBase {
}
