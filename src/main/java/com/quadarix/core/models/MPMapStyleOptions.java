package com.quadarix.core.models;

import androidx.annotation.NonNull;

/**
 * A map style given as the map SDK's style JSON.
 */
public class MPMapStyleOptions {
    private final String json;

    public MPMapStyleOptions(@NonNull String json) {
        this.json = json;
    }

    @NonNull
    public String getJson() {
        return json;
    }
}
