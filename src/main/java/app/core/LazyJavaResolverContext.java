/*
 * Bundles the shared components, a type-parameter resolver and a Lazy that supplies the default
 * type qualifiers. It also builds a TypeParameterScope bound to itself. Module and settings
 * lookups are forwarded to the components rather than stored here. All three constructor arguments
 * must be non-null.
 */
package app.core;

public final class LazyJavaResolverContext {
    public final LazyJavaComponents components;
    public final Lazy delegateForDefaultTypeQualifiers;
    public final TypeParameterResolver typeParameterResolver;
    public final TypeParameterScope typeParameterScope;

    public LazyJavaResolverContext(LazyJavaComponents components, TypeParameterResolver typeParameterResolver, Lazy delegateForDefaultTypeQualifiers) {
        Intrinsics.checkNotNullParameter(components, "components");
        Intrinsics.checkNotNullParameter(typeParameterResolver, "typeParameterResolver");
        Intrinsics.checkNotNullParameter(delegateForDefaultTypeQualifiers, "delegateForDefaultTypeQualifiers");
        this.components = components;
        this.typeParameterResolver = typeParameterResolver;
        this.delegateForDefaultTypeQualifiers = delegateForDefaultTypeQualifiers;
        // Built after the other fields are assigned, so the scope receives a context whose fields
        // are already set.
        this.typeParameterScope = new TypeParameterScope(this, this.typeParameterResolver);
    }

    public final LazyJavaComponents getComponents() {
        return this.components;
    }

    public final QualifierMap getDefaultTypeQualifiers() {
        // Reads through the Lazy on each call and casts the result. A value that is not a
        // QualifierMap throws ClassCastException here.
        return (QualifierMap) this.delegateForDefaultTypeQualifiers.getValue();
    }

    public final Lazy getDelegateForDefaultTypeQualifiers() {
        return this.delegateForDefaultTypeQualifiers;
    }

    public final Visitable getModule() {
        return this.components.getModule();
    }

    public final StorageManager getSettings() {
        return this.components.getSettings();
    }

    public final TypeParameterResolver getTypeParameterResolver() {
        return this.typeParameterResolver;
    }

    public final TypeParameterScope getTypeParameterScope() {
        return this.typeParameterScope;
    }
}
