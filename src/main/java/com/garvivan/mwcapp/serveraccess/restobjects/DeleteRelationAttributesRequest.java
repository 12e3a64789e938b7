/*
 * Request that extends BonaRequest, so it carries DeviceMetadata along with a type string and a
 * list of attributes, each naming one relatedId; both are null until set.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

import java.util.List;

public class DeleteRelationAttributesRequest extends BonaRequest {
    private List<DeleteRelationAttributesRequestAttribute> attributes;
    private String type;

    public List<DeleteRelationAttributesRequestAttribute> getAttributes() {
        return attributes;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(List<DeleteRelationAttributesRequestAttribute> attributes) {
        this.attributes = attributes;
    }

    public void setType(String type) {
        this.type = type;
    }

}
