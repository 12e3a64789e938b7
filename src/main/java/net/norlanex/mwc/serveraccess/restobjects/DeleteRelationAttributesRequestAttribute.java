/*
 * Carries a single related id string, stored and returned without checks or conversion.
 */
package net.norlanex.mwc.serveraccess.restobjects;

public class DeleteRelationAttributesRequestAttribute {
    String relatedId;

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }
}
