/*
 * Abstract ClipValue implementation with no members of its own.
 */
package app.core;

public abstract class ListenerBase2 implements ClipValue {}
