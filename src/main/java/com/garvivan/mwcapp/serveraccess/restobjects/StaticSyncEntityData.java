/*
 * Holds one entity type's sync changes: deletion markers and updated items of type T. Both lists
 * stay null until their setters run, because the no-argument constructor sets nothing.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

import java.util.List;

public class StaticSyncEntityData<T> {

    private List<StaticSyncDelete> deleted;
    private List<T> updated;

    public StaticSyncEntityData() {
    }

    public List<StaticSyncDelete> getDeleted() {
        return deleted;
    }

    public List<T> getUpdated() {
        return updated;
    }

    public void setDeleted(List<StaticSyncDelete> deleted) {
        this.deleted = deleted;
    }

    public void setUpdated(List<T> updated) {
        this.updated = updated;
    }
}
