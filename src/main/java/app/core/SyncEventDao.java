package app.core;

import java.util.List;

import app.core.hZ0;
import app.core.pp1;

public interface SyncEventDao {
    void insertAll(List newParams);

    List findIds(long ownerId);

    void deleteAll();

    void deleteExcept(List keptEventIds);

    default void replaceEvents(List keptEventIds, List newParams) {
        pp1.l(keptEventIds, "keptEventIds");
        pp1.l(newParams, "newParams");
        // Order matters: inserting first would expose the new rows to the deleteExcept pass.
        deleteExcept(keptEventIds);
        insertAll(newParams);
    }

    hZ0 getAll();
}
