/*
 * Holds one skill row as a mutable, serializable bean: the constructor fills all five values at
 * once, and each getter or setter reads or replaces one field with no checks.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * A skill of a visitor profile.
 */
public class Skills implements Serializable, NetworkingListable {

    private static final long serialVersionUID = 1L;

    /**
     * Every field is a boxed type, so each can be null, and unboxing a getter result that holds
     * null throws NullPointerException.
     */
    private Long modifiedDate;
    private Long bonaEventId;
    private Long visitorId;
    private String name;
    private Long id;

    /**
     * The parameters run modifiedDate, bonaEventId, visitorId, name, id; four of them are Long, so
     * two swapped arguments still compile.
     */
    public Skills(Long modifiedDate, Long bonaEventId, Long visitorId, String name, Long id) {
        this.modifiedDate = modifiedDate;
        this.bonaEventId = bonaEventId;
        this.visitorId = visitorId;
        this.name = name;
        this.id = id;
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public Long getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(Long visitorId) {
        this.visitorId = visitorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
