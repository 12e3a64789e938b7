/*
 * Empty abstract base class with no members; subclasses share only the type.
 */
package app.core;

public abstract class ChannelBase {
}
