/*
 * Mutable parameter object for listing members: a sort order, operator, muted and member-state
 * filters, an optional nickname prefix and a result limit. Short overloaded constructors pass a
 * bitmask to the marker-taking constructor, where each set bit swaps the matching argument for a
 * default, and that constructor forwards to the full one, which null-checks and stores everything.
 * The static copy reads its bits the other way round, keeping the source query's value, and then
 * the instance copy builds a fresh object. equals and hashCode cover all six fields, while public
 * fields and three setters let callers change a query in place.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MemberListQuery {
    public MemberSorting.Order order;
    public OperatorFilter operatorFilter;
    public MessageFilter2 mutedMemberFilter;

    public MemberStateFilter memberStateFilter;

    public String nicknameStartsWithFilter;

    /**
     * Stored without any range check; the defaulting constructor supplies 20.
     */
    public int limit;


    /**
     * Mask 63 sets all six bits, so every field takes its default: MEMBER_NICKNAME_ALPHABETICAL
     * order, the three ALL filters, no nickname prefix and limit 20.
     */
    public MemberListQuery() {
        this(null, null, null, null, null, 0, 63, null);
    }

    public MemberListQuery(MemberSorting.Order order) {
        // Mask 62 (binary 111110) leaves only bit 1 clear, so the given order is kept and the
        // other five fields default.
        this(order, null, null, null, null, 0, 62, null);
        // Runs only after the delegated constructor returns, because Java requires this(...)
        // first; by then the full constructor has already checked order.
        Intrinsics.checkNotNullParameter(order, "order");
    }

    public MemberListQuery(MemberSorting.Order order, OperatorFilter operatorFilter) {
        // Each longer overload clears one more low bit: 60 keeps order and operator filter, 56
        // adds the muted filter, 48 the member-state filter and 32 the nickname prefix, so only
        // limit still defaults to 20.
        this(order, operatorFilter, null, null, null, 0, 60, null);
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(operatorFilter, "operatorFilter");
    }

    public MemberListQuery(MemberSorting.Order order, OperatorFilter operatorFilter, MessageFilter2 mutedMemberFilter) {
        this(order, operatorFilter, mutedMemberFilter, null, null, 0, 56, null);
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(operatorFilter, "operatorFilter");
        Intrinsics.checkNotNullParameter(mutedMemberFilter, "mutedMemberFilter");
    }


    public MemberListQuery(MemberSorting.Order order, OperatorFilter operatorFilter, MessageFilter2 mutedMemberFilter, MemberStateFilter memberStateFilter) {
        this(order, operatorFilter, mutedMemberFilter, memberStateFilter, null, 0, 48, null);
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(operatorFilter, "operatorFilter");
        Intrinsics.checkNotNullParameter(mutedMemberFilter, "mutedMemberFilter");
        Intrinsics.checkNotNullParameter(memberStateFilter, "memberStateFilter");
    }

    public MemberListQuery(MemberSorting.Order order, OperatorFilter operatorFilter, MessageFilter2 mutedMemberFilter, MemberStateFilter memberStateFilter, String nicknameStartsWithFilter) {
        this(order, operatorFilter, mutedMemberFilter, memberStateFilter, nicknameStartsWithFilter, 0, 32, null);
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(operatorFilter, "operatorFilter");
        Intrinsics.checkNotNullParameter(mutedMemberFilter, "mutedMemberFilter");
        Intrinsics.checkNotNullParameter(memberStateFilter, "memberStateFilter");
    }


    /**
     * The order and the three filters must be non-null; the nickname prefix may be null, and limit
     * is stored as given.
     */
    public MemberListQuery( MemberSorting.Order order, OperatorFilter operatorFilter, MessageFilter2 mutedMemberFilter, MemberStateFilter memberStateFilter, String nicknameStartsWithFilter, int limit) {
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(operatorFilter, "operatorFilter");
        Intrinsics.checkNotNullParameter(mutedMemberFilter, "mutedMemberFilter");
        Intrinsics.checkNotNullParameter(memberStateFilter, "memberStateFilter");

        this.order = order;
        this.operatorFilter = operatorFilter;
        this.mutedMemberFilter = mutedMemberFilter;
        this.memberStateFilter = memberStateFilter;
        this.nicknameStartsWithFilter = nicknameStartsWithFilter;
        this.limit = limit;
    }


    /**
     * Bits 1, 2, 4, 8, 16 and 32 map to order, operator filter, muted filter, member-state filter,
     * nickname prefix and limit; the marker argument is never read.
     */
    public MemberListQuery(MemberSorting.Order order, OperatorFilter operatorFilter, MessageFilter2 mutedMemberFilter, MemberStateFilter memberStateFilter, String nicknameStartsWithFilter, int limit, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? MemberSorting.Order.MEMBER_NICKNAME_ALPHABETICAL : order, (mask & 2) != 0 ? OperatorFilter.ALL : operatorFilter, (mask & 4) != 0 ? MessageFilter2.ALL : mutedMemberFilter, (mask & 8) != 0 ? MemberStateFilter.ALL : memberStateFilter, (mask & 16) != 0 ? null : nicknameStartsWithFilter, (mask & 32) != 0 ? 20 : limit);
    }

    /**
     * A set bit here keeps the query's current value in place of the argument, the reverse of the
     * constructor mask. For example, mask 62 with order X gives a new query with order X and every
     * other field from query. The last argument is never read, and query itself is not modified.
     */
    public static  MemberListQuery copy( MemberListQuery query, MemberSorting.Order order, OperatorFilter operatorFilter, MessageFilter2 mutedMemberFilter, MemberStateFilter memberStateFilter, String nicknameStartsWithFilter, int limit, int mask, Object ignored) {

        if ((mask & 1) != 0) {
            order = query.order;
        }
        if ((mask & 2) != 0) {
            operatorFilter = query.operatorFilter;
        }
        if ((mask & 4) != 0) {
            mutedMemberFilter = query.mutedMemberFilter;
        }
        if ((mask & 8) != 0) {
            memberStateFilter = query.memberStateFilter;
        }
        if ((mask & 16) != 0) {
            nicknameStartsWithFilter = query.nicknameStartsWithFilter;
        }
        if ((mask & 32) != 0) {
            limit = query.limit;
        }

        return query.copy(order, operatorFilter, mutedMemberFilter, memberStateFilter, nicknameStartsWithFilter, limit);
    }

    /**
     * Always returns a new instance through the full constructor, so the same non-null rules apply
     * and the receiver stays unchanged.
     */
    public final MemberListQuery copy(MemberSorting.Order order, OperatorFilter operatorFilter, MessageFilter2 mutedMemberFilter, MemberStateFilter memberStateFilter, String nicknameStartsWithFilter, int limit) {
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(operatorFilter, "operatorFilter");
        Intrinsics.checkNotNullParameter(mutedMemberFilter, "mutedMemberFilter");
        Intrinsics.checkNotNullParameter(memberStateFilter, "memberStateFilter");

        return new MemberListQuery(order, operatorFilter, mutedMemberFilter, memberStateFilter, nicknameStartsWithFilter, limit);
    }

    public final int getLimit() {
        return this.limit;
    }

    public final MemberStateFilter getMemberStateFilter() {
        return this.memberStateFilter;
    }

    public final MessageFilter2 getMutedMemberFilter() {
        return this.mutedMemberFilter;
    }

    public final String getNicknameStartsWithFilter() {
        return this.nicknameStartsWithFilter;
    }

    public final OperatorFilter getOperatorFilter() {
        return this.operatorFilter;
    }

    public final MemberSorting.Order getOrder() {
        return this.order;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The class is final, so this instanceof test admits only MemberListQuery itself.
        if (!(object instanceof MemberListQuery)) {
            return false;
        }
        MemberListQuery other = (MemberListQuery) object;
        // The first four fields are compared by reference with !=, while the nullable nickname
        // prefix goes through Intrinsics.areEqual so that two nulls match.
        if (this.order != other.order) {
            return false;
        }
        if (this.operatorFilter != other.operatorFilter) {
            return false;
        }
        if (this.mutedMemberFilter != other.mutedMemberFilter) {
            return false;
        }
        if (this.memberStateFilter != other.memberStateFilter) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nicknameStartsWithFilter, other.nicknameStartsWithFilter)) {
            return false;
        }
        return this.limit == other.limit;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31; a null nickname prefix adds
        // 0, which keeps hashing consistent with equals.
        int hashCode = (((((((this.order.hashCode() * 31) + this.operatorFilter.hashCode()) * 31) + this.mutedMemberFilter.hashCode()) * 31) + this.memberStateFilter.hashCode()) * 31);
        String nickname = this.nicknameStartsWithFilter;
        return ((hashCode + (nickname == null ? 0 : nickname.hashCode())) * 31) + Integer.hashCode(this.limit);
    }

    /**
     * Changing any field alters hashCode, so a query already stored as a hash key may not be found
     * after mutation.
     */
    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setMutedMemberFilter(MessageFilter2 mutedMemberFilter) {
        Intrinsics.checkNotNullParameter(mutedMemberFilter, "<set-?>");
        this.mutedMemberFilter = mutedMemberFilter;
    }

    /**
     * Unlike the other object-typed setter, this one accepts null.
     */
    public final void setNicknameStartsWithFilter(String nicknameStartsWithFilter) {
        this.nicknameStartsWithFilter = nicknameStartsWithFilter;
    }

    @Override
    public String toString() {

        // Output starts with the label MemberListQueryParams and lists all six fields in
        // declaration order.
        return "MemberListQueryParams(order=" + this.order + ", operatorFilter=" + this.operatorFilter + ", mutedMemberFilter=" + this.mutedMemberFilter + ", memberStateFilter=" + this.memberStateFilter + ", nicknameStartsWithFilter=" + this.nicknameStartsWithFilter + ", limit=" + this.limit + ')';
    }
}
