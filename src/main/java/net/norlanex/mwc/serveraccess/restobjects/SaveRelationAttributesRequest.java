/*
 * Carries one visitor id, a type string and a list of per-relation attributes as a request body
 * filled through setters.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import java.util.List;

/**
 * Body of /saveRelationAttributes: the favourites and notes of one relation type.
 */
public class SaveRelationAttributesRequest extends BonaRequest {

    /**
     * Primitive long, so it reads 0 until set.
     */
    private long visitorId;
    private String type;
    private List<SaveRelationAttributesRequestAttribute> attributes;

    public SaveRelationAttributesRequest() {
    }

    public long getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(long visitorId) {
        this.visitorId = visitorId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<SaveRelationAttributesRequestAttribute> getAttributes() {
        return attributes;
    }

    /**
     * Stores the caller's list reference; the list starts null, and no check here rejects a null
     * or empty list.
     */
    public void setAttributes(List<SaveRelationAttributesRequestAttribute> attributes) {
        this.attributes = attributes;
    }
}
