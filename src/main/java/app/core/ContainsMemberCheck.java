/*
 * Tests whether a fixed user id is a key of a group channel's member map, exposed as a
 * one-argument callback that returns a Boolean.
 */
package app.core;

import java.util.Map;

public final class ContainsMemberCheck extends LambdaBase implements UnaryCallback {
    public ContainsMemberCheck(String userId, GroupChannel channel) {
        super(1);

        this.userId = userId;
        this.channel = channel;
    }

    @Override
    public Object invoke(Object p) {
        // The map passed in only has to pass the null check in containsKey2, because the lookup
        // itself reads the channel's own member map.
        return this.containsKey2((Map)p);
    }

    public final Boolean containsKey2(Map it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String key = userId;

        // A null user id short-circuits to false, so the member map is never searched for a null
        // key.
        if (key != null) {
            return GroupChannel.getMemberMap(channel).containsKey(key);
        } else {
            return false;
        }
    }

    public final String userId;
    public final GroupChannel channel;
}
