package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;

/**
 * One row of the sync timestamps table: the entity name and the time of its last sync.
 */
public class EntityObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String entity;
    private long timestamp;

    public EntityObject(long id, String entity, long timestamp) {
        this.id = id;
        this.entity = entity;
        this.timestamp = timestamp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
