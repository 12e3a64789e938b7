/*
 * Converts a list of SessionTimeInfo into SessionTimeItem values one to one and in order, copying
 * name, start, end, type and id.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ListMappingKt {

    /**
     * Untyped entry point that delegates unchanged. A list holding any other element type fails
     * with ClassCastException inside the loop.
     */
    public static final List mapList(List list) {
        return mapListItems(list);
    }

    public static final List mapListItems(List<SessionTimeInfo> list) {
        Collection destination$iv$iv = new ArrayList(CollectionUtils2.sizeOrDefault(list, 10));
        for (SessionTimeInfo it : list) {
            destination$iv$iv.add(mapItem(it));
        }
        return (List) destination$iv$iv;
    }

    public static final SessionTimeItem mapItem(SessionTimeInfo sessionTimeInfo) {
        return new SessionTimeItem(sessionTimeInfo.getName(), sessionTimeInfo.getStart(), sessionTimeInfo.getEnd(), sessionTimeInfo.getType(), sessionTimeInfo.getId());
    }
}
