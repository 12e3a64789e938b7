package app.core;

import java.util.List;

@SuppressWarnings({"initialization"})
public final class RequirementList {

    public static final class Parser {
        public Parser() {
        }

        public final RequirementList parseFrom(MessageList table) {
            RuntimeChecks.checkParameter(table, "table");
            // A table with no items yields the shared EMPTY instance instead of a new list.
            if (table.getItemsCount() == 0) {
                return createEmpty();
            }
            List requirements = table.getItemsList();
            RuntimeChecks.checkValue(requirements, "getRequirementList(...)");
            return new RequirementList(requirements, null);
        }

        public final RequirementList createEmpty() {
            return getEmpty();
        }

        public Parser(ConstructorMarker constructorMarker) {
            this();
        }
    }

    public static final RequirementList getEmpty() {
        return EMPTY;
    }

    public RequirementList(List requirements, ConstructorMarker constructorMarker) {
        this(requirements);
    }

    public RequirementList(List requirements) {
        this.requirements = requirements;
    }

    public final IconHolder getRequirement(int index) {
        // Elements are cast to IconHolder, so a non-null element of another type throws
        // ClassCastException.
        return (IconHolder) ListUtils3.getOrNull(this.requirements, index);
    }

    // EMPTY is declared before Companion, so it is set up first during static initialization.
    public static final RequirementList EMPTY = new RequirementList(EmptyLists.emptyList());
    public static final Parser Companion = new Parser(null);
    public final List requirements;
}
