/*
 * A linked scope node that pairs a type with its enclosing scope. Following parent links walks
 * outward through the nested scopes.
 */
package app.core;

public final class TypeScope {
    public final TypeBase type;
    /**
     * A null parent marks the outermost scope, while type is checked to be non-null.
     */
    public final TypeScope parent;

    public final TypeScope getParent() {
        return this.parent;
    }

    public TypeScope(TypeBase type, TypeScope parent) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.parent = parent;
    }

    public final TypeBase getType() {
        return this.type;
    }
}
