package com.quadarix.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * Represents a solution for a customer, eg. the company or a part of the company.
 */
public class MPSolution
{
    /**
     * Each field is filled by Gson from the JSON key in its annotation, so renaming a key breaks
     * parsing; any key missing from the JSON leaves its field null, false or 0.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("solutionConfig")
    private MPSolutionConfig config;
    @SerializedName("customerId")
    private String customerId;
    @SerializedName("name")
    private String name;
    @SerializedName("defaultLanguage")
    private String defaultLanguage;
    @SerializedName("availableLanguages")
    private List<String> availableLanguages;
    @SerializedName("types")
    private List<MPPOIType> types;
    @SerializedName("mapClientUrl")
    private String mapClientUrl;
    @SerializedName("locationTemplate")
    private String locationTemplate;
    @SerializedName("modules")
    private List<String> modules;
    @SerializedName("expirationDate")
    private String expirationDate;
    @SerializedName("implementationType")
    private String implementationType;
    @SerializedName("whitelabel")
    private boolean whitelabel;
    @SerializedName("minimumVersion")
    private int minimumVersion;
    @SerializedName("positionProviderConfigs")
    private IntegrationConfig positionProviderConfigs;

    public void setId(String id)
    {
        this.id = id;
    }

    public MPSolutionInfo toSolutionInfo()
    {
        // Passes the same language list reference, so changes to that list show in both objects.
        return new MPSolutionInfo(this.name, this.defaultLanguage, this.availableLanguages);
    }

    /**
     * Module checks need "modules" to be present; with a null list, contains throws a
     * NullPointerException.
     */
    public boolean isClipLayerEnabled()
    {
        // Module names are matched exactly and case-sensitively.
        return this.modules.contains("cliplayer");
    }

    public boolean isWhitelabel()
    {
        return this.whitelabel;
    }

    /**
     * Returns languages this solution is available in.
     *
     * @return the languages this solution is available in.
     */
    @Nullable
    public List<String> getAvailableLanguages()
    {
        return availableLanguages;
    }

    /**
     * Returns the Cisco DNA configuration for this solution, if it specifies one.
     *
     * @return The Cisco DNA configuration or null if it doesn't specify one.
     */
    @Nullable
    public MPCiscoDNAConfig getCiscoDNAConfig( )
    {
        // Without position provider configs there is no Cisco DNA config, so this returns null.
        if (positionProviderConfigs != null)
        {
            return positionProviderConfigs.getCiscoDna();
        }

        return null;
    }

    /**
     * Returns the configuration of this solution.
     */
    @NonNull
    public MPSolutionConfig getConfig()
    {
        return config;
    }

    /**
     * Returns the unique identifier of the customer that owns the solution.
     */
    @Nullable
    public String getCustomerId()
    {
        return customerId;
    }

    /**
     * Returns the default language of this solution.
     *
     * @return the default language of this solution.
     */
    @Nullable
    public String getDefaultLanguage()
    {
        return defaultLanguage;
    }

    /**
     * Returns the unique identifier of this solution.
     */
    @Nullable
    public String getId()
    {
        return id;
    }

    /**
     * Returns the Indoor Atlas configuration for this solution, if it specifies one.
     *
     * @return The Indoor Atlas configuration or null if it doesn't specify one.
     */
    @Nullable
    public MPIndoorAtlasConfig getIndoorAtlasConfig()
    {
        // Returns null when no position provider configs were parsed, the same as the Cisco DNA
        // lookup.
        if (positionProviderConfigs != null)
        {
            return positionProviderConfigs.getIndoorAtlas();
        }

        return null;
    }

    /**
     * Returns the location template of this solution.
     */
    @Nullable
    public String getLocationTemplate()
    {
        return locationTemplate;
    }

    /**
     * The URL of the web based map viewer for this solution represented by a template for constructing
     * the URL with a venue and a location added to this URL.
     */
    @Nullable
    public String getMapClientUrl()
    {
        return mapClientUrl;
    }

    /**
     * Returns the name of the solution
     */
    @Nullable
    public String getName()
    {
        return name;
    }

    /**
     * Returns a list of {@link MPPOIType} owned by this solution.
     *
     * @return the {@link MPPOIType}s owned.
     */
    @Nullable
    public List<MPPOIType> getTypes()
    {
        return types;
    }

    /**
     * Return true if this solution is available in that language.
     *
     * @param language the language code one wants to know if this solution is available in.
     * @return True if the solution is available in the given language code.
     */

    public boolean hasLanguage(@Nullable String language)
    {
        // A null language is never available. Any other code must match an entry exactly, and
        // availableLanguages must be non-null or contains throws.
        if (language == null)
        {
            return false;
        }

        return availableLanguages.contains(language);
    }

    /**
     * Returns true if the floor plan module is enabled for this solution.
     */
    public boolean is2DWallsEnabled()
    {
        return this.modules.contains("floorplan");
    }

    /**
     * Returns true if the 3D extrusions module is enabled for this solution.
     */
    public boolean is3DExtrusionsEnabled()
    {
        return this.modules.contains("3dextrusions");
    }

    /**
     * Returns true if the 3D walls module is enabled for this solution.
     */
    public boolean is3DWallsEnabled()
    {
        return this.modules.contains("3dwalls");
    }

    /**
     * Returns true if the Mapbox module is enabled for this solution.
     */
    public boolean isMapboxEnabled()
    {
        return this.modules.contains("mapbox");
    }

    /**
     * Returns true if zoom level 22 is enabled for this solution.
     */
    public boolean isZoom22Enabled()
    {
        return this.modules.contains("z22");
    }

    /**
     * Fills in the map client URL template with the given venue and location ids.
     *
     * @param venueId    The venueId.
     * @param locationId The locationId.
     * @return A URL pointing to the MapClient location on the map.
     */
    @Nullable
    public String parseMapClientUrl(@NonNull String venueId, @NonNull String locationId)
    {
        // TextUtils.isEmpty also treats null as empty, so null ids return null here even though
        // they are annotated @NonNull.
        if (mapClientUrl == null || TextUtils.isEmpty(venueId) || TextUtils.isEmpty(locationId))
        {
            return null;
        }

        // The template's {venueId} and {locationId} placeholders are substituted. For example,
        // "m/{venueId}/l/{locationId}" with "v1" and "l2" gives "m/v1/l/l2".
        MPUriTemplate uriTemplate = new MPUriTemplate(mapClientUrl);
        HashMap<String, String> params = new HashMap<>(2);
        params.put("venueId", venueId);
        params.put("locationId", locationId);

        return uriTemplate.generate(params);
    }
}
