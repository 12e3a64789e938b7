/*
 * Wraps a list of requirement entries read from a MessageList. Parser.parseFrom returns the single
 * EMPTY instance when the table has no items and otherwise wraps the table's item list, while
 * getRequirement reads an entry by position.
 */
package app.core;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"initialization"})
public final class RequirementList {

    public static final class Parser {
        public Parser() {
        }

        public final RequirementList parseFrom(MessageList table) {
            Intrinsics.checkNotNullParameter(table, "table");
            // An empty table reuses EMPTY, so every empty result from parseFrom is the same
            // instance.
            if (table.getItemsCount() == 0) {
                return createEmpty();
            }
            List requirements = table.getItemsList();
            Intrinsics.checkNotNullExpressionValue(requirements, "getRequirementList(...)");
            return new RequirementList(requirements, null);
        }

        public final RequirementList createEmpty() {
            return getEmpty();
        }

        /**
         * The marker argument is ignored.
         */
        public Parser(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public static final RequirementList getEmpty() {
        return EMPTY;
    }

    public RequirementList(List requirements, DefaultConstructorMarker constructorMarker) {
        this(requirements);
    }

    public RequirementList(List requirements) {
        this.requirements = requirements;
    }

    public final IconHolder getRequirement(int index) {
        // getOrNull returns null for any index outside the list, negative ones included: index 2
        // of a two-item list gives null, not an exception.
        return (IconHolder) CollectionsKt.getOrNull(this.requirements, index);
    }

    public static final RequirementList EMPTY = new RequirementList(CollectionsKt.emptyList());
    public static final Parser Companion = new Parser(null);
    public final List requirements;
}
