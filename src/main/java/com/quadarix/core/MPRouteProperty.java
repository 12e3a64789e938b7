package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

/** A measured amount of a route: its value (metres or seconds) and the text that shows it. */
public class MPRouteProperty {
    @SerializedName("value") private float value;
    @SerializedName("text") private String text;

    public MPRouteProperty() {
    }

    public MPRouteProperty(float value, String text) {
        this.value = value;
        this.text = text;
    }

    public float getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
