/*
 * Holds a positioning provider's key, secret and priority as Gson reads them from the solution's
 * JSON, and hands them back unchanged.
 */
package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

/** The solution's settings for the IndoorAtlas positioning service. */
public class MPIndoorAtlasConfig implements MPPositionProviderConfig {
    @SerializedName("key") private String key;
    @SerializedName("secret") private String secret;
    @SerializedName("priority") private Integer priority;

    @Override
    public int getPriority() {
        // A priority missing from the JSON reads as 0, so the unboxing never meets null.
        return priority != null ? priority : 0;
    }

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }
}
