/*
 * Carries one deletion record as a serializable bean: its own string id, the string id and Long
 * type of the entity concerned, a bonaEventId and a modifiedDate. Every field is nullable and
 * unchecked, and there is no equals or hashCode, so instances compare by identity.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

public class DeletedEntity implements Serializable
{
    /**
     * Pinned stream version; changing it makes earlier serialized instances fail to read back with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1544018351019344954L;
    
    private Long modifiedDate;
    private String id;
    private Long bonaEventId;
    private String entityId;
    private Long entityType;
    
    public DeletedEntity() {}
    
    /**
     * Argument order differs from field order, and bonaEventId, modifiedDate and entityType are
     * all Long, so a call that swaps any two of them still compiles.
     */
    public DeletedEntity(Long bonaEventId, Long modifiedDate, String id, String entityId, Long entityType) {
        this.bonaEventId = bonaEventId;
        this.modifiedDate = modifiedDate;
        this.id = id;
        this.entityId = entityId;
        this.entityType = entityType;
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public Long getEntityType() {
        return entityType;
    }

    public void setEntityType(Long entityType) {
        this.entityType = entityType;
    }

        
}
