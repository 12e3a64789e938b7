/*
 * Abstract callbacks for override resolution: subclasses decide how to handle fake overrides and
 * conflicts. By default setOverriddenDescriptors null-checks both arguments and passes the
 * collection on to the member.
 */
package app.core;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public abstract class OverridingStrategy {
    public abstract void addFakeOverride(Bindable fakeOverride);

    public abstract void conflict(Bindable fromSuper, Bindable fromCurrent);

    public abstract void inheritanceConflict(Bindable first, Bindable second);

    public void setOverriddenDescriptors(Bindable member, Collection<? extends Bindable> overridden) {
        Intrinsics.checkNotNullParameter(member, "member");
        Intrinsics.checkNotNullParameter(overridden, "overridden");
        member.setOverriddenDescriptors(overridden);
    }
}
