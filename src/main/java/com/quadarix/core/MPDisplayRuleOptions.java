package com.quadarix.core;

import androidx.annotation.NonNull;

/** Values an app sets on a display rule, applied on top of the rule's own. */
public class MPDisplayRuleOptions {
    @NonNull private final MPImmutableDisplayRule displayRule;

    public MPDisplayRuleOptions(@NonNull MPImmutableDisplayRule displayRule) {
        this.displayRule = displayRule;
    }

    @NonNull
    public MPImmutableDisplayRule getDisplayRule() {
        return displayRule;
    }
}
