/*
 * Holds one visitor group as a serializable bean filled through its four-argument constructor,
 * with setters to change any field afterwards.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * A visitor group (pass type) with its parameters (sync entity "visitorGroup").
 */
public class VisitorGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long modifiedDate;
    private String name;
    private long id;
    /**
     * Kept as one unparsed string; the class reads nothing out of it.
     */
    private String parameters;

    /**
     * id is a primitive long here, so passing a null Long for it throws on unboxing, while
     * modifiedDate may be null.
     */
    public VisitorGroup(Long modifiedDate, String name, long id, String parameters) {
        this.modifiedDate = modifiedDate;
        this.name = name;
        this.id = id;
        this.parameters = parameters;
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }
}
