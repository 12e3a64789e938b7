/*
 * One entry of a DeleteRelationAttributesRequest list, naming a related item by its String
 * relatedId.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

public class DeleteRelationAttributesRequestAttribute {
    private String relatedId;

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }
}
