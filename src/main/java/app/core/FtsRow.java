/*
 * One FTS row: an entity name and id, the event it belongs to, an attribute with its text value,
 * and a weight.
 */
package app.core;

/**
 * A row of FTS.
 */
public class FtsRow {
    private String entity;
    private long entityId;
    private long bonaEventId;
    private String attribute;
    private String value;
    private long weight;

    /**
     * Fields are set only here and read through getters, with no setters; no argument is checked,
     * so null strings are stored as given.
     */
    public FtsRow(String entity, long entityId, long bonaEventId, String attribute, String value, long weight) {
        this.entity = entity;
        this.entityId = entityId;
        this.bonaEventId = bonaEventId;
        this.attribute = attribute;
        this.value = value;
        this.weight = weight;
    }

    public String getEntity() {
        return entity;
    }

    public long getEntityId() {
        return entityId;
    }

    public long getBonaEventId() {
        return bonaEventId;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getValue() {
        return value;
    }

    public long getWeight() {
        return weight;
    }
}
