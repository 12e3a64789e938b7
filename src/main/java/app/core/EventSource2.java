/*
 * Subtype of EventSourceBase that adds no members of its own.
 */
package app.core;

public interface EventSource2 extends EventSourceBase{
}
