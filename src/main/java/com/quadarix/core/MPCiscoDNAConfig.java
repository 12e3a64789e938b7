/*
 * Holds position-provider settings read through Gson's serialized names: a nullable tenant ID and
 * an optional priority.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class MPCiscoDNAConfig implements MPPositionProviderConfig {

    @SerializedName("ciscoDnaSpaceTenantId")
    @Nullable
    private String tenantId;

    @SerializedName("priority")
    @Nullable
    private Integer priority;

    public MPCiscoDNAConfig() {
    }


    @Override
    public int getPriority() {
        if (priority != null) {
            return priority;
        }
        // An absent priority yields Integer.MAX_VALUE rather than null, so callers always get an
        // int.
        return Integer.MAX_VALUE;
    }

    @Nullable
    public String getTenantId() {
        return tenantId;
    }
}
