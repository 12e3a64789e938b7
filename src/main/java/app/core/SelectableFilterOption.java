package app.core;

/**
 * This is a value type: equals and hashCode cover both filter and selection, so the same filter
 * selected and unselected are unequal.
 */
public final class SelectableFilterOption {
    public final FilterOption filter;
    public final boolean isSelected;

    public SelectableFilterOption(FilterOption filter, boolean isSelected) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filter = filter;
        this.isSelected = isSelected;
    }

    public final FilterOption getFilter() {
        return this.filter;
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
        if (!Intrinsics.areEqual(this.filter, selectableFilterOption.filter)) {
            return false;
        }
        return this.isSelected == selectableFilterOption.isSelected;
    }

    public int hashCode() {
        // Uses multiplier-31 combining over the same fields as equals; filter is never null,
        // because the constructor checks it.
        return (this.filter.hashCode() * 31) + Boolean.hashCode(this.isSelected);
    }

    public String toString() {
        FilterOption filterOption = this.filter;
        boolean selected = this.isSelected;
        return "SelectableFilterOption(filter=" + filterOption + ", isSelected=" + selected + ")";
    }
}
