/*
 * Names a visitor by numeric id, gives a type string and a list of attributes to delete, and adds
 * these to the fields it inherits from BonaRequest.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import java.util.List;

/**
 * Body of /deleteRelationAttributes.
 */
public class DeleteRelationAttributesRequest extends BonaRequest {

    private long visitorId;
    private String type;
    /**
     * Stored by reference; it stays null until set, and an empty list is kept as given.
     */
    private List<DeleteRelationAttributesRequestAttribute> attributes;

    public DeleteRelationAttributesRequest() {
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

    public List<DeleteRelationAttributesRequestAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<DeleteRelationAttributesRequestAttribute> attributes) {
        this.attributes = attributes;
    }
}
