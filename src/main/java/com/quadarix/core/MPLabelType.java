package com.quadarix.core;

/** How a location's label is drawn; typeValue is the name the map style matches on. */
public enum MPLabelType {
    FLOATING("floating"),
    FLAT("flat"),
    GRAPHIC("graphic");

    public final String typeValue;

    MPLabelType(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTypeValue() {
        return typeValue;
    }
}
