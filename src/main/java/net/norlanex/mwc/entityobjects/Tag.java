/*
 * Holds one tag as a serializable bean that is created empty and filled through setters that check
 * nothing.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * A tag of exhibitors, products and speakers (sync entity "tag").
 */
public class Tag implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long modifiedDate;
    private long id;
    private String label;
    /**
     * A boxed Long, so it can be null, unlike the primitive id, which reads 0 until set; nothing
     * here checks that it matches the id of any other tag.
     */
    private Long parent;

    public Tag() {
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Long getParent() {
        return parent;
    }

    public void setParent(Long parent) {
        this.parent = parent;
    }
}
