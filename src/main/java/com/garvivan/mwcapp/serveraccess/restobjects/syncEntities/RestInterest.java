/*
 * Holds one interest record as a Serializable bean of private fields, each read and written
 * through a plain getter and setter with no checks, defaults or derived values. The primitive
 * fields (id, bonaEventId, freeText, parent) read as 0 or false until set. The boxed termId and
 * maxChild, like the strings, read as null, so only the boxed fields let a caller tell an unset
 * value from zero.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;
import java.util.List;

public class RestInterest implements Serializable {

    private long id;
    private long bonaEventId;
    /**
     * Stored and returned by reference: the list passed to setParents is the one getParents hands
     * back, so later changes to it by any holder show up here.
     */
    private List<RestSubEntityInt> parents;
    private String label;
    private String icon;
    private boolean freeText;
    private Long termId;
    private String originId;
    private String ordering;
    private boolean parent;
    private Integer maxChild;

    public long getBonaEventId() {
        return this.bonaEventId;
    }

    public String getIcon() {
        return this.icon;
    }

    public long getId() {
        return this.id;
    }

    public String getLabel() {
        return this.label;
    }

    public Integer getMaxChild() {
        return this.maxChild;
    }

    public String getOrdering() {
        return this.ordering;
    }

    public String getOriginId() {
        return this.originId;
    }

    public List<RestSubEntityInt> getParents() {
        return this.parents;
    }

    public Long getTermId() {
        return this.termId;
    }

    public boolean isFreeText() {
        return this.freeText;
    }

    public boolean isParent() {
        return this.parent;
    }

    public void setBonaEventId(long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setFreeText(boolean freeText) {
        this.freeText = freeText;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMaxChild(Integer maxChild) {
        this.maxChild = maxChild;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }

    public void setParents(List<RestSubEntityInt> parents) {
        this.parents = parents;
    }

    public void setTermId(Long termId) {
        this.termId = termId;
    }
}
