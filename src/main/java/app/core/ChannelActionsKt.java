/*
 * Adapts a ChannelActionListener to the ChannelActions interface. Each of the five channel
 * callbacks hands the listener to FileUtils2.dispatch along with a lambda that calls the
 * same-named listener method, so any threading or guarding that dispatch applies holds for every
 * callback alike. The listener is captured once, when the adapter is created.
 */
package app.core;

import kotlin.Unit;

public abstract class ChannelActionsKt {
    // Wraps the listener so that every action is passed to its same-named callback through FileUtils2.dispatch.
    public static final ChannelActions createChannelActions(final ChannelActionListener listener) {
        // The anonymous adapter holds no state besides the captured listener, so one adapter can
        // be made for each listener.
        return new ChannelActions() {
            @Override
            public void onChannelOpened() {
                FileUtils2.dispatch(listener, target -> {
                    ((ChannelActionListener) target).onChannelOpened();
                    // Each lambda returns Unit.INSTANCE, so whatever the listener's method might return is
                    // never passed back.
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onChannelClosed() {
                FileUtils2.dispatch(listener, target -> {
                    ((ChannelActionListener) target).onChannelClosed();
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onUserJoined(String userId) {
                // userId is captured from the callback argument and passed unchanged to the
                // listener.
                FileUtils2.dispatch(listener, target -> {
                    ((ChannelActionListener) target).onUserJoined(userId);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onChannelUpdated() {
                FileUtils2.dispatch(listener, target -> {
                    ((ChannelActionListener) target).onChannelUpdated();
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onUserLeft(String userId) {
                FileUtils2.dispatch(listener, target -> {
                    ((ChannelActionListener) target).onUserLeft(userId);
                    return Unit.INSTANCE;
                });
            }
        };
    }
}
