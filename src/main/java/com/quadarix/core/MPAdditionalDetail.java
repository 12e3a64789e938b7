package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

/** An extra detail of a location: its kind (text, phone, url, email, opening hours), label and value. */
public class MPAdditionalDetail {
    @SerializedName("key") private String key;
    @SerializedName("text") private String text;
    @SerializedName("value") private String value;
    @SerializedName("detailType") private MPDetailType detailType;
    @SerializedName("active") private boolean active = true;

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public MPDetailType getDetailType() {
        return detailType;
    }

    public boolean isActive() {
        return active;
    }
}
