/*
 * Turns a map into a list of its values, exposed as a single shared one-argument function.
 */
package app.core;

import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MemberListMapper extends Lambda implements Function1 {

    /** A reusable singleton. */
    public static final MemberListMapper INSTANCE = new MemberListMapper();

    public MemberListMapper() {
        super(1);
    }

    public final List toMemberList(Map it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // CollectionsKt.toList builds a new list, so later changes to the map do not show in the
        // result; element order follows the map's own value iteration.
        return CollectionsKt.toList(it.values());
    }

    @Override
    public Object invoke(Object p) {
        // Any argument that is not a Map fails at this cast.
        return this.toMemberList((Map)p);
    }
}
