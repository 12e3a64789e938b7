/*
 * Sends a batch of relation attributes that all share one type string, set once on the request
 * rather than once on each entry. The entries are SaveRelationAttributesRequestAttribute objects
 * stored in a list held by reference.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

import java.util.List;

public class SaveRelationAttributesRequest extends BonaRequest {

    private String type;
    private List<SaveRelationAttributesRequestAttribute> attributes;

    public List<SaveRelationAttributesRequestAttribute> getAttributes() {
        return attributes;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(List<SaveRelationAttributesRequestAttribute> attributes) {
        this.attributes = attributes;
    }

    public void setType(String type) {
        this.type = type;
    }
}
