/*
 * Holds a solution's map configuration as read from JSON by Gson. Most getters return the raw
 * field, but four resolve defaults: collision handling falls back to MapLayoutConstants,
 * clustering to false, location selectability to true, and the state display rules return null
 * when no stateDisplayRules object is present. Setters exist only for collision handling,
 * clustering, the zoom limit and the newSelection flag, so those can be changed after loading.
 */
package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the basic configuration for a solution.
 */
public class MPSolutionConfig
{
    @SerializedName("id")
    private String id;
    @SerializedName("solutionId")
    private String solutionId;
    @SerializedName("mainDisplayRule")
    @NonNull
    private MPImmutableDisplayRule mainDisplayRule;
    @SerializedName("settings3D")
    @NonNull
    private final MPSettings3D settings3D = new MPSettings3D();
    @SerializedName("stateDisplayRules")
    @Nullable
    private DisplayRuleSet stateDisplayRules;
    @SerializedName("collisionHandling")
    @Nullable
    private MPCollisionHandling collisionHandling;
    /**
     * Starts as a settings object built with Boolean.TRUE, but deserialization can leave it null;
     * isLocationSelectable then replaces it with one built from null.
     */
    @SerializedName("locationSettings")
    @NonNull
    private MPLocationSettings locationSettings = new MPLocationSettings(Boolean.TRUE);
    /**
     * Boxed so that an absent key stays null and getEnableClusteringOrDefault can tell "not
     * configured" apart from an explicit false.
     */
    @SerializedName("enableClustering")
    @Nullable
    private Boolean enableClustering;
    @SerializedName("buildingHighlightDisplayRule")
    @NonNull
    private MPImmutableDisplayRule buildingHighlightDisplayRule;
    /**
     * Null means no limit was configured; the setter also accepts null to clear it.
     */
    @SerializedName("automatedZoomLimit")
    @Nullable
    private Double automatedZoomLimit;

    /**
     * Has no SerializedName; starts as true and changes only through setNewSelection.
     */
    private boolean newSelection = true;

    /**
     * Display rule for the building highlight.
     */
    public MPImmutableDisplayRule getBuildingHighlightDisplayRule( )
    {
        return this.buildingHighlightDisplayRule;
    }

    /**
     * State display rule for the building highlight, if any.
     */
    public MPImmutableDisplayRule getStateBuildingHighlightDisplayRule( )
    {
        // Both state getters return null when the JSON had no stateDisplayRules, so callers must
        // null-check before using the state rule.
        if ( this.stateDisplayRules != null )
        {
            return this.stateDisplayRules.highlightRule;
        }
        return null;
    }

    /**
     * Get the current display rule for POIs. <br>
     * This function does not take any consideration to the current state.
     * Return 'default' display rule.
     */
    public MPImmutableDisplayRule getMainDisplayRule( )
    {
        return mainDisplayRule;
    }

    /**
     * Get the display rule for POIs states
     */
    public MPImmutableDisplayRule getStateMainDisplayRule( )
    {
        if ( this.stateDisplayRules != null )
        {
            return this.stateDisplayRules.selectionRule;
        }

        return null;
    }


    public void setNewSelection( boolean newSelection )
    {
        this.newSelection = newSelection;
    }

    public boolean isNewSelection()
    {
        return newSelection;
    }

    public MPCollisionHandling getCollisionHandlingOrDefault( )
    {
       // Uses the shared layout default only when the field is null; after setCollisionHandling it
       // always returns the stored value.
       if (this.collisionHandling==null)
       {
            return MapLayoutConstants.collisionHandling;
       }

        return collisionHandling;
    }

    @Nullable
    public MPCollisionHandling getCollisionHandling() {
        return collisionHandling;
    }

    public void setCollisionHandling(@NonNull MPCollisionHandling collisionHandling) {
        this.collisionHandling = collisionHandling;
    }

    // Falls back to false when clustering is not configured.
    public Boolean getEnableClusteringOrDefault( )
    {
        if (this.enableClustering == null) {
            return false;
        }
        return enableClustering;
    }

    @Nullable
    public Boolean getEnableClustering() {
        return enableClustering;
    }

    public void setEnableClustering(boolean enableClustering) {
        this.enableClustering = enableClustering;
    }

    /**
     * Returns a Boolean object rather than a primitive, but the result is never null.
     */
    public Boolean isLocationSelectable( )
    {
        // Repairs a null settings object in place, so later getLocationSettings calls see the
        // repaired object instead of null.
        if ( locationSettings == null )
        {
            locationSettings = new MPLocationSettings(null);
        }

        // An explicit true or false in the settings is returned as is; a null selectable value
        // falls through to true.
        if (locationSettings.getSelectable()!=null) {
            return locationSettings.getSelectable();
        }

        return true;
    }

    @NonNull
    public MPLocationSettings getLocationSettings( )
    {
        return this.locationSettings;
    }

    /**
     * The 3D settings.
     * @return the 3D settings.
     */
    @NonNull
    public MPSettings3D getSettings3D( )
    {
        return this.settings3D;
    }

    @Nullable
    public Double getAutomatedZoomLimit( ) { return this.automatedZoomLimit; }

    public void setAutomatedZoomLimit( @Nullable Double automatedZoomLimit ) {
        this.automatedZoomLimit = automatedZoomLimit;
    }

}
