/*
 * Wraps a SimpleType delegate together with TypeAttributes and answers getAttributes from the
 * stored value. copyWithDelegate swaps only the delegate, so the attributes carry over to every
 * copy.
 */
package app.core;

public final class AttributedType extends DelegatingType {
    public final TypeAttributes attributes;

    public AttributedType(SimpleType simpleType, TypeAttributes typeAttributes) {
        super(checkedDelegate(simpleType, typeAttributes));
        this.attributes = typeAttributes;
    }

    /**
     * This static helper lets both null checks run before the super constructor receives the
     * delegate, because Java allows no statements before a super call.
     */
    private static SimpleType checkedDelegate(SimpleType simpleType, TypeAttributes typeAttributes) {
        Intrinsics.checkNotNullParameter(simpleType, "delegate");
        Intrinsics.checkNotNullParameter(typeAttributes, "attributes");
        return simpleType;
    }

    @Override
    public TypeAttributes getAttributes() {
        return this.attributes;
    }

    @Override // app.core.DelegatingType
    public AttributedType copyWithDelegate(SimpleType simpleType) {
        Intrinsics.checkNotNullParameter(simpleType, "delegate");
        return new AttributedType(simpleType, getAttributes());
    }
}
