/*
 * Gives a scope that contributes nothing by default. Every lookup checks its arguments for null
 * and then answers with an empty list or null, so subclasses override only the lookups they
 * support. The function and variable name sets are derived rather than stored: each calls
 * getContributedDescriptors with a kind filter and collects the names. A subclass that overrides
 * only that method therefore gets both name sets with no extra code.
 */
package app.core;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AbstractDescriptorScope implements ScopeType {
    @Override // app.core.ScopeType
    public Set getClassifierNames() {
        // Returns null, unlike the empty collections of the other lookups, so callers must handle
        // a null classifier-name set.
        return null;
    }

    @Override // app.core.ScopeType
    public Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        Intrinsics.checkNotNullParameter(kindFilter, "kindFilter");
        Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
        return CollectionsKt.emptyList();
    }

    @Override // app.core.ScopeType
    public ClassifierDescriptor getContributedClassifier(AnnotationName name, LocationProvider location) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(location, "location");
        return null;
    }

    @Override // app.core.ScopeType
    public Collection getContributedVariables(AnnotationName name, LocationProvider location) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(location, "location");
        return CollectionsKt.emptyList();
    }

    @Override // app.core.ScopeType
    public Collection getContributedFunctions(AnnotationName name, LocationProvider location) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(location, "location");
        return CollectionsKt.emptyList();
    }

    @Override // app.core.ScopeType
    public Set getFunctionNames() {
        // The name filter from getIgnoreUnit is passed through, and descriptors that are not
        // ExtendedSource are skipped below; with the base getContributedDescriptors this yields an
        // empty set.
        Iterable descriptors = (Iterable) getContributedDescriptors(DescriptorKindFilter.FUNCTIONS, FunctionConstants.getIgnoreUnit());
        // A LinkedHashSet drops repeated names, such as several descriptors sharing one name,
        // while keeping the order in which the descriptors arrived.
        LinkedHashSet names = new LinkedHashSet<>();
        for (Object descriptor : descriptors) {
            if (descriptor instanceof ExtendedSource) {
                AnnotationName name = ((ExtendedSource) descriptor).getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                names.add(name);
            }
        }
        return names;
    }

    @Override // app.core.ScopeType
    public Set getVariableNames() {
        // Same collection as getFunctionNames, but with the VARIABLES kind filter.
        Iterable descriptors = (Iterable) getContributedDescriptors(DescriptorKindFilter.VARIABLES, FunctionConstants.getIgnoreUnit());
        LinkedHashSet names = new LinkedHashSet<>();
        for (Object descriptor : descriptors) {
            if (descriptor instanceof ExtendedSource) {
                AnnotationName name = ((ExtendedSource) descriptor).getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                names.add(name);
            }
        }
        return names;
    }
}
