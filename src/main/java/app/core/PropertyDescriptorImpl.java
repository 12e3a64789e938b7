/*
 * Property descriptor built from a getter, an optional setter and the property it overrides, all
 * kept as fields.
 */
package app.core;

public final class PropertyDescriptorImpl extends PropertyDescriptorBase {
    public final ExtendedSource getterMethod;
    public final ExtendedSource setterMethod;
    public final PropertyInfo overriddenProperty;

    public PropertyDescriptorImpl(FunctionDescriptor2 ownerDescriptor, ExtendedSource getterMethod, ExtendedSource setterMethod, PropertyInfo overriddenProperty) {
        // Modality, visibility and source come from the getter, the name from the overridden
        // property, and the mutable flag from whether a setter exists; annotations start empty.
        // The super call runs before the null checks, so a null getter or overridden property
        // fails with NullPointerException here instead of at its named check.
        super(ownerDescriptor, Annotations.FACTORY.empty(), getterMethod.getModality(), getterMethod.getVisibility(), setterMethod != null, overriddenProperty.getName(), getterMethod.getSource(), null, Bindable.DescriptorBuilder.DECLARATION, false, null);
        Intrinsics.checkNotNullParameter(ownerDescriptor, "ownerDescriptor");
        Intrinsics.checkNotNullParameter(getterMethod, "getterMethod");
        Intrinsics.checkNotNullParameter(overriddenProperty, "overriddenProperty");
        this.getterMethod = getterMethod;
        this.setterMethod = setterMethod;
        this.overriddenProperty = overriddenProperty;
    }
}
