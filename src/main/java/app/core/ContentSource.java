/*
 * Marker interface that adds no members to ChannelEventListener.
 */
package app.core;

public interface ContentSource extends ChannelEventListener {
}
