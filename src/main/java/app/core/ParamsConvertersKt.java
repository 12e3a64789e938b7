/*
 * Copies an UnreadCounts snapshot into a newly created UnreadCountParams.
 */
package app.core;

public abstract class ParamsConvertersKt {
    public static final UnreadCountParams toParams(UnreadCounts unreadCounts) {
        NullChecks.checkNotNullParameter(unreadCounts, "<this>");
        UnreadCountParams params = new UnreadCountParams();
        // totalCount and allCount are both taken from getAllCount, so the two always hold the same
        // value.
        params.setTotalCount(unreadCounts.getAllCount());
        params.setAllCount(unreadCounts.getAllCount());
        params.setCustomTypesTotal(unreadCounts.getCustomTypesTotal());
        params.setTimestamp(unreadCounts.getTimestamp());
        // putAll copies the current entries into the params' own map, overwriting any keys already
        // present there.
        params.getCustomTypeCounts().putAll(unreadCounts.getCustomTypeCounts());
        return params;
    }
}
