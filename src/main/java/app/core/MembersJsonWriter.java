/*
 * Writes a JSON array built from a group channel's current members into a JsonObject under the key
 * "members", as a one-argument callback. The map argument is only null-checked; the members come
 * from the channel's own member map.
 */
package app.core;

import com.google.gson.JsonObject;
import com.sendbird.android.user.Member;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MembersJsonWriter extends LambdaBase implements UnaryCallback {

    public MembersJsonWriter(JsonObject object, GroupChannel channel) {
        super(1);

        this.object = object;
        this.channel = channel;
    }

    public final void handle(Map it) {
        Intrinsics.checkNotNullParameter(it, "it");

        JsonObject object = this.object;
        Iterable members = GroupChannel.getMemberMap(channel).values();

        // CollectionUtils2.sizeOrDefault, given 10 as its fallback, sets the initial capacity of
        // the destination list.
        Collection destination = new ArrayList<>(CollectionUtils2.sizeOrDefault(members, 10));
        for (Member member : (Iterable<Member>) members) {
            // Each member contributes one element, the result of its v() call, in the member map's
            // iteration order.
            destination.add(member.v());
        }

        // JsonObject.add replaces any existing "members" entry, so repeated calls overwrite rather
        // than append.
        object.add("members", JsonArrayUtils.toJsonArray(destination));
    }

    @Override
    public Object invoke(Object p1) {
        handle((Map) p1);
        return Unit.INSTANCE;
    }

    public final JsonObject object;
    public final GroupChannel channel;
}
