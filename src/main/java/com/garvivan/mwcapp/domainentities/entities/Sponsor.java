/*
 * Holds one sponsor as a serializable data object: ids, name, description, address and image
 * strings and an event id, filled either by the full constructor or by setters after the
 * no-argument one.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

public class Sponsor implements Serializable {

    private static final long serialVersionUID = 1L;
    private long id;
    /**
     * Boxed Long even though the full constructor takes a primitive long, so it is null only when
     * the no-argument constructor was used and setExhibitorId was not called or was given null.
     */
    private Long exhibitorId;
    private String name;
    private String description;
    private String address;
    private String image;
    private Long mBonaEventId;

    /**
     * exhibitorId arrives as long and is autoboxed on assignment, so callers of this constructor
     * cannot pass null for it.
     */
    public Sponsor(long id, long exhibitorId, String name, String description,
            String address, String image, Long mBonaEventId) {

        this.id = id;
        this.exhibitorId = exhibitorId;
        this.name = name;
        this.description = description;
        this.address = address;
        this.image = image;
        this.mBonaEventId = mBonaEventId;

    }

    public Sponsor() {

    }

    public String getAddress() {
        return address;
    }

    public Long getBonaEventId() {
        return mBonaEventId;
    }

    public String getDescription() {
        return description;
    }

    public Long getExhibitorId() {
        return exhibitorId;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.mBonaEventId = bonaEventId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExhibitorId(Long exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

}
