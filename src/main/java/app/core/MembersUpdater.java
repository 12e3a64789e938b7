/*
 * Applies member data from a channel JSON object to a GroupChannel. When a "members" array is
 * present, it rebuilds the channel's member map from the array's object elements, then derives the
 * member count and joined member count from that map. Explicit "member_count" and
 * "joined_member_count" fields are applied afterwards, so they override the derived counts. The
 * map passed to invoke is only null-checked; the work reads the JsonObject and channel given at
 * construction.
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sendbird.android.user.Member;
import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MembersUpdater extends LambdaBase implements UnaryCallback {

    public MembersUpdater(JsonObject object, GroupChannel channel) {
        super(1);

        this.object = object;
        this.channel = channel;
    }

    @Override
    public Object invoke(Object p) {
        return this.applyMembers((Map)p);
    }

    public final Unit applyMembers(Map it) {
        Intrinsics.checkNotNullParameter(it, "it");

        // When "members" is absent, the member map and both derived counts stay as they were, and
        // only the explicit count fields below can change anything.
        Iterable members = JsonUtils2.getJsonArrayOrNull(object, "members");

        if (members != null) {
            Collection<JsonObject> objectCollection = new ArrayList<>();

            for (JsonElement element : (Iterable<JsonElement>) members) {
                Intrinsics.checkNotNullExpressionValue(element, "it");
                JsonObject memberObject = JsonExtensionsKt.toJsonObjectOrNull(element);
                // Elements that are not JSON objects are dropped silently, so a mixed array yields
                // fewer members than its length.
                if (memberObject != null) {
                    objectCollection.add(memberObject);
                }
            }

            Iterable objects = objectCollection;
            Collection<Member> destination = new ArrayList<>(CollectionUtils2.sizeOrDefault(objects, 10));
            for (Object item : objectCollection) {
                JsonObject force = (JsonObject)item;
                Member m = new Member(channel.getContext(), force);
                destination.add(m);
            }

            objects = destination;
            Collection destination2 = new ArrayList(CollectionUtils2.sizeOrDefault(objects, 10));
            for (Object it2 : objects) {
                User t = (Member) it2;
                // Each member becomes a key/value pair keyed by its n() value, which becomes the
                // map key.
                destination2.add(PairFactory2.pairOf(t.n(), t));
            }

            // Clearing first drops members missing from the new array; without it, stale entries
            // would survive and inflate the counts.
            GroupChannel.getMemberMap(channel).clear();
            MapUtils.putAll(GroupChannel.getMemberMap(channel), destination2);
            // Duplicate n() keys collapse into one entry, so the count is the number of distinct
            // keys. For example, three member objects with two sharing a key give a member count
            // of 2.
            GroupChannel.setMemberCount(channel, GroupChannel.getMemberMap(channel).size());

            int joinedMemberCount = 0;
            for (Object p : GroupChannel.getMemberMap(channel).values()) {
                if (((Member) p).A() == GroupMemberState.JOINED) {
                    joinedMemberCount++;
                    // A negative count after incrementing means the int overflowed, which is
                    // reported through EmptyLists.throwCountOverflow.
                    if (joinedMemberCount < 0) {
                        EmptyLists.throwCountOverflow();
                    }
                }
            }
            GroupChannel.setJoinedMemberCount(channel, joinedMemberCount);
        }

        // Explicit counts are applied after the derived ones on purpose. For example, an array of
        // 3 members with 2 JOINED plus "member_count": 10 leaves member count 10 and joined count
        // 2.
        Number memberCount = JsonUtils2.getIntOrNull(object, "member_count");
        if (memberCount != null) {
            GroupChannel.setMemberCount(channel, memberCount.intValue());
        }

        Number joinedMemberCount = JsonUtils2.getIntOrNull(object, "joined_member_count");
        if (joinedMemberCount != null) {
            GroupChannel.setJoinedMemberCount(channel, joinedMemberCount.intValue());
            return Unit.INSTANCE;
        }

        // The result is null when "joined_member_count" is missing and Unit.INSTANCE when it is
        // present, even though the other updates have already been applied either way.
        return null;

    }

    public final JsonObject object;
    public final GroupChannel channel;
}
