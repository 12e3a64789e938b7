/*
 * A one-argument callback that hands a fixed list of friends to each broadcast receiver it is
 * invoked with, by calling that receiver's friends-discovered handler.
 */
package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FriendsBroadcast extends Lambda implements Function1 {
    public final void broadcastFriendList(BroadcastReceiver2 $this$broadcast) {
        Intrinsics.checkNotNullParameter($this$broadcast, "$this$broadcast");
        $this$broadcast.onFriendsDiscovered(friends);
    }

    public final List friends;

    public FriendsBroadcast(List getListener) {
        super(1);
        this.friends = getListener;
    }

    @Override
    public Object invoke(Object o1) {
        // The argument must be a BroadcastReceiver2, or the cast throws; the result is always
        // Unit.
        broadcastFriendList((BroadcastReceiver2) o1);
        return Unit.INSTANCE;
    }
}
