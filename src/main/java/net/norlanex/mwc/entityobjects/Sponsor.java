/*
 * Holds one sponsor as a serializable bean that is built empty through the no-argument constructor
 * and then filled field by field through setters that check no value.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * A sponsor of sessions (sync entity "sponsor").
 */
public class Sponsor implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long modifiedDate;
    /**
     * Unlike modifiedDate, id is a primitive long, so it reads 0 until set rather than null.
     */
    private long id;
    private String name;
    private String image;
    private String address;
    private String description;

    /**
     * Every field starts as null, apart from id, which starts at 0, until its setter runs.
     */
    public Sponsor() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
