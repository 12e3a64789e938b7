package app.core;

import java.util.List;
import java.util.Map;

/**
 * Builds a list from the values of the map it is given. getMemberList runs it under the member
 * lock.
 */
public final class MemberListMapper extends LambdaBase implements UnaryCallback {

    /** A reusable singleton. */
    public static final MemberListMapper INSTANCE = new MemberListMapper();

    public MemberListMapper() {
        super(1);
    }

    public final List toMemberList(Map it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ListUtils3.toList(it.values());
    }

    @Override
    public Object invoke(Object p) {
        return this.toMemberList((Map)p);
    }
}
