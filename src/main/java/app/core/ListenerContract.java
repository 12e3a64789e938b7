/*
 * Listener contract that adds nothing to ChannelEventListener.
 */
package app.core;

public interface ListenerContract extends ChannelEventListener {
}
