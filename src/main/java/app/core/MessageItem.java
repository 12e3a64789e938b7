/*
 * Message source that also reports active and visible flags and a type.
 */
package app.core;

public interface MessageItem extends ChannelMessageSource {
    boolean isActive();

    boolean isVisible();

    CompositeMarker getType();
}
