package app.core;

import java.util.List;

/**
 * Reports whether the given list is non-empty, evaluated at invoke time from the stored reference.
 */
public final class SearchFieldsNotEmpty extends LambdaBase implements Function0 {
    public final List searchFieldsList;

    public SearchFieldsNotEmpty(List fields) {
        super(0);
        this.searchFieldsList = fields;
    }

    @Override
    public final Boolean invoke() {
        boolean z = !this.searchFieldsList.isEmpty();
        return Boolean.valueOf(z);
    }
}
