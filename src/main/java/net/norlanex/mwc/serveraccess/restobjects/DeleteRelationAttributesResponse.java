/*
 * Holds one int count named deletes, which reads as 0 when never set.
 */
package net.norlanex.mwc.serveraccess.restobjects;

public class DeleteRelationAttributesResponse {

    int deletes;

    public int getDeletes() {
        return deletes;
    }

    public void setDeletes(int deletes) {
        this.deletes = deletes;
    }

}
