/*
 * A Gson-filled table: the property names and rows of string values indexed by position.
 */
package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

class PropertyTable {
    @SerializedName("properties")
    private String[] properties;
    @SerializedName("values")
    private String[][] values;

    public String[] getProperties() {
        return properties;
    }

    /**
     * index must be within the values array.
     */
    public String[] getValuesRow(int index) {
        return values[index];
    }

    public PropertyTable() {}
}
