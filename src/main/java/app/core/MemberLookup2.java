/*
 * Looks up one member of a chat channel by user id as a one-argument callback: invoke casts its
 * argument to a Map for findMember, which does not read that map and takes the member from the
 * channel's own member map instead.
 */
package app.core;

import com.sendbird.android.user.Member;

import java.util.Map;

public final class MemberLookup2 extends LambdaBase implements UnaryCallback {

    public MemberLookup2(String userId, GroupChannel channel) {
        super(1);

        this.userId = userId;
        this.channel = channel;
    }

    public final Member findMember(Map it) {
        Intrinsics.checkNotNullParameter(it, "it");

        Member result = null;
        String key = userId;

        // A null userId skips the lookup, so the result is null.
        if (key != null) {
            result = (Member) GroupChannel.getMemberMap(channel).get(key);
        }

        return result;
    }

    public final String userId;
    public final GroupChannel channel;

    @Override
    public Object invoke(Object p) {
        return this.findMember((Map)p);
    }
}
