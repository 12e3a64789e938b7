/*
 * Records one deletion for a static sync: the event id, the modified date, a string id, and a
 * numeric entity id and entity type. It implements Serializable with a fixed serialVersionUID, so
 * it can go through Java serialization. It offers an empty constructor for filling in through
 * setters and a full one that sets all five fields at once.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

import java.io.Serializable;

public class StaticSyncDelete implements Serializable {
    /**
     * A fixed value, so Java serialization accepts saved copies only while it is unchanged;
     * changing it makes existing serialized objects fail to load.
     */
    private static final long serialVersionUID = 1544018351019344954L;
    private long bonaEventId;
    private long modifiedDate;
    private String id;
    private long entityId;
    private long entityType;

    /**
     * Leaves every long at 0 and id null, so each value must be set through the setters
     * afterwards.
     */
    public StaticSyncDelete() {
        super();
    }

    /**
     * Stores the values in the order given, with no checks; the string id and the numeric entityId
     * are kept as separate fields.
     */
    public StaticSyncDelete(long bonaEventId, long modifiedDate, String id, long entityId, long entityType) {
        this.bonaEventId = bonaEventId;
        this.modifiedDate = modifiedDate;
        this.id = id;
        this.entityId = entityId;
        this.entityType = entityType;
    }

    public long getBonaEventId() {
        return bonaEventId;
    }

    public long getEntityId() {
        return entityId;
    }

    public long getEntityType() {
        return entityType;
    }

    public String getId() {
        return id;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public void setBonaEventId(long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public void setEntityType(long entityType) {
        this.entityType = entityType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

}
