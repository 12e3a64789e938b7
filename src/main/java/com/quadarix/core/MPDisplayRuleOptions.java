package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Values an app sets on a display rule, applied on top of the rule's own. */
public class MPDisplayRuleOptions {
    @NonNull private final MPImmutableDisplayRule displayRule;

    /** The rule's icon, when it names one: it replaces the icon of the rule the options go to. */
    @Nullable final MPDisplayRule.IconSource iconSource;

    public MPDisplayRuleOptions(@NonNull MPImmutableDisplayRule displayRule) {
        this.displayRule = displayRule;
        this.iconSource = displayRule.getIconUrl() != null ? new MPDisplayRule.IconSource(displayRule.getIconUrl()) : null;
    }

    @NonNull
    public MPImmutableDisplayRule getDisplayRule() {
        return displayRule;
    }
}
