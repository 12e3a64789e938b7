/*
 * Holds one int count, deletes, which is 0 until set.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

public class DeleteRelationAttributesResponse {

    private int deletes;

    public int getDeletes() {
        return deletes;
    }

    public void setDeletes(int deletes) {
        this.deletes = deletes;
    }
}
