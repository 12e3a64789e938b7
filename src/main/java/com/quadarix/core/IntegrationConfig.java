/*
 * Holds the integration settings that Gson maps from the JSON keys "ciscodna" and "indooratlas3".
 * Each getter returns null when its key was missing.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

class IntegrationConfig {

    @Nullable
    @SerializedName("ciscodna")
    private MPCiscoDNAConfig ciscoDna;

    @Nullable
    @SerializedName("indooratlas3")
    private MPIndoorAtlasConfig indoorAtlas;

    public IntegrationConfig() {}

    public MPCiscoDNAConfig getCiscoDna() {
        return ciscoDna;
    }

    public MPIndoorAtlasConfig getIndoorAtlas() {
        return indoorAtlas;
    }
}
