/*
 * Declares access to event rows. The default replaceEvents deletes every row outside the kept ids
 * and then inserts the new ones.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import java.util.List;


public interface SyncEventDao {
    void insertAll(List newParams);

    List findIds(long ownerId);

    void deleteAll();

    void deleteExcept(List keptEventIds);

    /**
     * The order matters: inserting first would let deleteExcept remove the newly inserted rows
     * whose ids are not in keptEventIds.
     */
    default void replaceEvents(List keptEventIds, List newParams) {
        Intrinsics.checkNotNullParameter(keptEventIds, "keptEventIds");
        Intrinsics.checkNotNullParameter(newParams, "newParams");
        deleteExcept(keptEventIds);
        insertAll(newParams);
    }

    Flow getAll();
}
