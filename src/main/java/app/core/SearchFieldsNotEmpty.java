/*
 * A zero-argument condition that reports whether the captured search-field list has any entries;
 * ChannelListRequest uses it to decide whether search_fields is sent.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class SearchFieldsNotEmpty extends Lambda implements Function0 {
    public final List searchFieldsList;

    public SearchFieldsNotEmpty(List fields) {
        super(0);
        this.searchFieldsList = fields;
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(!this.searchFieldsList.isEmpty());
    }
}
