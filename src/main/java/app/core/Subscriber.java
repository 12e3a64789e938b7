/*
 * Contract for a component that reports its active and pending items, connection state, enabled
 * state and timeout, and takes subscribe, unsubscribe, publish and cancel requests, each with a
 * handler argument.
 */
package app.core;

import java.util.List;

public interface Subscriber {
	List getActiveItems();
	boolean isConnected();

	long getTimeoutMillis();

	void subscribe(List channels, SubscriptionCallback onFinished);

	void unsubscribe(MessageListHandler onFinished);

	void dispose();

	void publish(CacheReplaceMode data, ChannelResultHandler onFinished);

	List getPendingItems();

	boolean isEnabled();

	void setListener(ContentSource countingListener);

	void cancel(MessageListHandler onFinished);
}
