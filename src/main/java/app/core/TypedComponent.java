/*
 * Mutable component holding a name and a parent MemberSignature2. Every instance reports the same
 * TypeKey, built from this class.
 */
package app.core;

public final class TypedComponent implements HasType {

    public static final Companion COMPANION = new Companion(null);

    public static final TypeKey TYPE = new TypeKey(ClassRefs.of(TypedComponent.class));

    public MemberSignature2 parent;

    public String name;

    public static final class Companion {

        /**
         * The marker is ignored; both constructors create the same empty companion.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setParent(MemberSignature2 parent) {
        this.parent = parent;
    }

    @Override
    public TypeKey getType() {
        return TYPE;
    }

}
