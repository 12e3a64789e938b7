/*
 * Serializable data holder for an interest entry with a label, hierarchy flags and optional links
 * to a Topic and to other Interest objects. The ten-argument constructor sets the scalar fields
 * only, so topic and parentInterests stay null until their setters run. Each boolean flag has two
 * getter names, and isFreeText also has two setters, all reading or writing the same field.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;
import java.util.List;

public class Interest implements Serializable {

    private long id;

    private String label;

    private boolean parent;

    private boolean isFreeText;

    private Long termId;

    private Integer maxChild;

    private String icon;

    private String originId;

    private String ordering;

    private Long bonaEventId;

    /**
     * No constructor sets this, so it is null unless setTopic was called.
     */
    private Topic topic;

    /**
     * Holds the caller's list reference as given, with no copy made, so later edits to that list
     * show through getParentInterests.
     */
    private List<Interest> parentInterests;

    public Interest(long id, String label, boolean parent, boolean isFreeText,
                    Long termId, Integer maxChild, String icon, String originId,
                    String ordering, Long bonaEventId) {
        this.id = id;
        this.label = label;
        this.parent = parent;
        this.isFreeText = isFreeText;
        this.termId = termId;
        this.maxChild = maxChild;
        this.icon = icon;
        this.originId = originId;
        this.ordering = ordering;
        this.bonaEventId = bonaEventId;
    }

    /**
     * Leaves id at 0, the flags false and every reference field null until setters run.
     */
    public Interest() {
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    /**
     * Reads the same field as isFreeText().
     */
    public boolean getIsFreeText() {
        return isFreeText;
    }

    public String getLabel() {
        return label;
    }

    public Integer getMaxChild() {
        return maxChild;
    }

    public String getOrdering() {
        return ordering;
    }

    public String getOriginId() {
        return originId;
    }

    /**
     * Reads the same field as isParent().
     */
    public boolean getParent() {
        return parent;
    }

    public List<Interest> getParentInterests() {
        return parentInterests;
    }

    public Long getTermId() {
        return termId;
    }

    public Topic getTopic() {
        return topic;
    }

    public boolean isFreeText() {
        return isFreeText;
    }

    public boolean isParent() {
        return parent;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    /**
     * Writes the same field as setIsFreeText, so whichever of the two is called last wins.
     */
    public void setFreeText(boolean freeText) {
        isFreeText = freeText;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsFreeText(boolean isFreeText) {
        this.isFreeText = isFreeText;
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

    public void setParentInterests(List<Interest> parentInterests) {
        this.parentInterests = parentInterests;
    }

    public void setTermId(Long termId) {
        this.termId = termId;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }
}
