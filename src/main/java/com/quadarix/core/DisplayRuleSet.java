package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a set of display rules for selection and highlighting styles.
 */
class DisplayRuleSet
{
    /**
     * Either rule may be absent from the JSON and then stays null.
     */
    @SerializedName("selection")
    @Nullable
    MPImmutableDisplayRule selectionRule;

    @SerializedName("highlight")
    @Nullable
    MPImmutableDisplayRule highlightRule;

    public DisplayRuleSet() {
    }
}
