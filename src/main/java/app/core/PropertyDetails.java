/*
 * An immutable value holding a name, a builder flag and a ValueFlow, with equality, hash and
 * string form covering all three fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PropertyDetails {
    public final String name;
    public final boolean isBuilderProperty;
    public final ValueFlow valueFlow;

    /**
     * Rejecting a null name or valueFlow here is what lets hashCode call hashCode on both without
     * null checks.
     */
    public PropertyDetails(String name, boolean isBuilderProperty, ValueFlow valueFlow) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(valueFlow, "valueFlow");
        this.name = name;
        this.isBuilderProperty = isBuilderProperty;
        this.valueFlow = valueFlow;
    }

    public final String getName() {
        return this.name;
    }

    public final ValueFlow getValueFlow() {
        return this.valueFlow;
    }

    public final boolean isBuilderProperty() {
        return this.isBuilderProperty;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PropertyDetails)) {
            return false;
        }
        PropertyDetails propertyDetails = (PropertyDetails) obj;
        // Fields are compared in the order name, flag, valueFlow, and the method returns false at
        // the first mismatch.
        if (!Intrinsics.areEqual(this.name, propertyDetails.name)) {
            return false;
        }
        if (this.isBuilderProperty != propertyDetails.isBuilderProperty) {
            return false;
        }
        if (!Intrinsics.areEqual(this.valueFlow, propertyDetails.valueFlow)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields with multiplier 31. For example, name hash 5, flag true and
        // valueFlow hash 7 give ((5*31)+1)*31+7 = 4843.
        return (((this.name.hashCode() * 31) + (this.isBuilderProperty ? 1 : 0)) * 31) + this.valueFlow.hashCode();
    }

    public String toString() {
        String name = this.name;
        boolean isBuilderProperty = this.isBuilderProperty;
        ValueFlow valueFlow = this.valueFlow;
        return "PropertyDetails(name=" + name + ", isBuilderProperty=" + isBuilderProperty + ", valueFlow=" + valueFlow + ")";
    }
}
