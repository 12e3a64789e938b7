/*
 * A shared one-argument function that answers whether a group channel is a super channel. invoke
 * casts its argument and calls canSync, which rejects null before returning isSuper.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GroupChannelFilter2 extends Lambda implements Function1 {
    public static final GroupChannelFilter2 INSTANCE = new GroupChannelFilter2();

    public GroupChannelFilter2() {
        // The 1 is the function's arity, matching invoke's single argument.
        super(1);
    }

    public final Boolean canSync(GroupChannel groupChannel) {
        Intrinsics.checkNotNullParameter(groupChannel, "groupChannel");
        return groupChannel.isSuper();
    }

    @Override
    public Object invoke(Object obj) {
        return canSync((GroupChannel) obj);
    }
}
