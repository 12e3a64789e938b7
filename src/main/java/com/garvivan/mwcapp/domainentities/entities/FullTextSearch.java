/*
 * Plain serializable data holder for one search record: an entity type and id, an attribute name
 * with its text value, an integer weight and a bonaEventId. It has no logic. The six-argument
 * constructor fills every field at once, while the empty constructor and the setters let a mapper
 * or serializer build it field by field.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

public class FullTextSearch implements Serializable {

    /**
     * Fixed stream version for Java serialization; if it changes, previously serialized instances
     * no longer deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String entityType;

    private Long entityId;

    private Long bonaEventId;

    private String attribute;

    private String value;

    /**
     * Boxed, so null means no weight was supplied, and callers that unbox it must check for null
     * first.
     */
    private Integer weight;

    public FullTextSearch(String entityType, Long entityId, Long bonaEventId, String attribute, String value, Integer weight) {
        this.entityType = entityType;
        this.entityId = entityId;
        this.bonaEventId = bonaEventId;
        this.attribute = attribute;
        this.value = value;
        this.weight = weight;
    }

    public FullTextSearch() {
    }


    public String getAttribute() {
        return attribute;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }

    public Long getEntityId() {
        return entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getValue() {
        return value;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }
}
