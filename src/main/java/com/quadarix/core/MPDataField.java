package com.quadarix.core;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class MPDataField {
    public static final String DEFAULT_TYPE = "text";

    @SerializedName("text")
    @NonNull
    private final String text;

    @SerializedName("value")
    @NonNull
    private final String value;

    @SerializedName("type")
    @NonNull
    private final String type;


    /**
     * Create a new MPDataField object.
     *
     * @param text Text label of the MPDataField.
     * @param value Value of the MPDataField.
     * @param type Type of the MPDataField.
     */
    public MPDataField(@NonNull String text, @NonNull String value, @NonNull String type) {
        this.text = text;
        this.value = value;
        this.type = type;
    }

    /**
     * Type defaults to DEFAULT_TYPE, "text".
     */
    public MPDataField(@NonNull String text, @NonNull String value) {
        this.text = text;
        this.value = value;
        this.type = DEFAULT_TYPE;
    }

    /**
     * @return Returns the text label of the MPDataField.
     */
    @NonNull
    public String getText() {
        return text;
    }

    /**
     * @return Returns the type of the MPDataField.
     */
    @NonNull
    public String getType() {
        return type;
    }

    /**
     * @return Returns the value of the MPDataField.
     */
    @NonNull
    public String getValue() {
        return value;
    }


    /**
     * Field values appear only in developer mode. Otherwise this returns Object's identity string.
     */
    @NonNull
    @Override
    public String toString() {
        if (MPDebugLog.isDeveloperMode()) {
            return "text: " + text + ", value: " + value + ", type: " + type;
        } else {
            return super.toString();
        }
    }
}
