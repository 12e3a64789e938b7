package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * This is a value type: equals and hashCode cover both option and selection, so the same option
 * selected and unselected are unequal.
 */
public final class SelectableFilterOption {
    public final FilterOption option;
    public final boolean isSelected;

    public SelectableFilterOption(FilterOption option, boolean isSelected) {
        Intrinsics.checkNotNullParameter(option, "option");
        this.option = option;
        this.isSelected = isSelected;
    }

    public final FilterOption getOption() {
        return this.option;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectableFilterOption)) {
            return false;
        }
        SelectableFilterOption selectableFilterOption = (SelectableFilterOption) obj;
        if (!Intrinsics.areEqual(this.option, selectableFilterOption.option)) {
            return false;
        }
        return this.isSelected == selectableFilterOption.isSelected;
    }

    public int hashCode() {
        // Uses multiplier-31 combining over the same fields as equals; option is never null,
        // because the constructor checks it.
        return (this.option.hashCode() * 31) + Boolean.hashCode(this.isSelected);
    }

    public String toString() {
        FilterOption filterOption = this.option;
        boolean selected = this.isSelected;
        return "SelectableFilterOption(option=" + filterOption + ", isSelected=" + selected + ")";
    }
}
