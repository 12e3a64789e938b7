/*
 * Forms an abstract base for types that compare by nullability and by what getConstructor returns.
 * Its hash combines getMemberScope, the argument list and nullability, and is cached in a field
 * after the first call. Annotations are derived from whatever getDeclarationDescriptor returns.
 * Subclasses supply every abstract accessor and substitute.
 */
package app.core;

import java.util.List;

public abstract class TypeBase implements Annotatable, TypeMarker {
    /**
     * Starts at 0, which hashCode reads as not yet computed. A type whose real hash is 0 is
     * therefore recomputed on every call.
     */
    public int hashCache;

    public TypeBase(DefaultConstructorMarker marker) {
        this();
    }

    public TypeBase() {
    }

    public abstract TypeConstructor getMemberScope();

    public abstract List getArguments();

    public abstract UnwrappedType getConstructor();

    public abstract TypeAttributes getDeclarationDescriptor();

    public abstract boolean isMarkedNullable();

    public abstract ScopeType getSupertypeList();

    public abstract TypeBase substitute(TypeSubstitutor substitutor);

    public final int computeHashCode() {
        if (TypeChecks.isInlineClass(this)) {
            // Inline-class types hash on nullability only, which equals also compares.
            return isMarkedNullable() ? 1 : 0;
        }
        // Example: a member-scope hash of 2, an argument-list hash of 1 and a nullable type give
        // (2 * 31 + 1) * 31 + 1 = 1954.
        return (((getMemberScope().hashCode() * 31) + getArguments().hashCode()) * 31) + (isMarkedNullable() ? 1 : 0);
    }

    @Override
    public Annotations getAnnotations() {
        return TypeAttributeAnnotations.annotationsOf(getDeclarationDescriptor());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeBase)) {
            return false;
        }
        TypeBase typeBase = (TypeBase) obj;
        // Nullability is compared first, so the comparison of the getConstructor values runs only
        // when both sides agree on it.
        return isMarkedNullable() == typeBase.isMarkedNullable() && TypeEquality.INSTANCE.areEqual(getConstructor(), typeBase.getConstructor());
    }

    // The hash is cached; 0 means it has not been computed yet.
    public final int hashCode() {
        int i = this.hashCache;
        if (i != 0) {
            return i;
        }
        int computed = computeHashCode();
        // The result is stored unsynchronized; concurrent callers may each compute it, and all of
        // them store the same value.
        this.hashCache = computed;
        return computed;
    }
}
