/*
 * Approximates captured and nullable intersection types so they can be prepared for later type
 * checks. prepareType accepts only TypeBase markers and unwraps them through getConstructor. A
 * simple type goes straight to approximate. For a flexible type, both bounds are approximated, and
 * a new flexible type is built only if either bound changed. The result then goes through the
 * abbreviation transform, with a PrepareTypeFunction bound back to this instance, so abbreviations
 * are prepared by this same method. Companion holds one shared instance.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.NoWhenBranchMatchedException;

public abstract class CapturedTypeApproximator extends ScopeTask {
    @Override
    public UnwrappedType prepareType(TypeMarker type) {
        if (!(type instanceof TypeBase)) {
            // Any marker that is not a TypeBase is rejected before any unwrapping happens.
            throw new IllegalArgumentException("Failed requirement.");
        } else {
            UnwrappedType unwrapped = ((TypeBase)type).getConstructor();
            UnwrappedType prepared;
            if (unwrapped instanceof SimpleType) {
                prepared = this.approximate((SimpleType)unwrapped);
            } else {
                if (!(unwrapped instanceof FlexibleType)) {
                    // The unwrapped type must be either simple or flexible; any other subtype ends
                    // here with NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }

                FlexibleType flexibleType = (FlexibleType)unwrapped;
                SimpleType approximatedLower = this.approximate(flexibleType.getLowerBound());
                SimpleType approximatedUpper = this.approximate(flexibleType.getUpperBound());
                // The bounds are compared by identity, so when approximate returns both bounds
                // unchanged, the original flexible instance is reused and no new type is built.
                if (approximatedLower == flexibleType.getLowerBound() && approximatedUpper == flexibleType.getUpperBound()) {
                    prepared = unwrapped;
                } else {
                    prepared = KotlinTypeFactory.flexibleType(approximatedLower, approximatedUpper);
                }
            }

            // The callback routes any abbreviation back into prepareType on this same
            // approximator.
            return TypeAbbreviations.withTransformedAbbreviation(prepared, unwrapped, new PrepareTypeFunction(this));
        }
    }

    public final SimpleType approximate(SimpleType type) {
        TypeConstructor constructor = type.getMemberScope();
        if (constructor instanceof CapturedType) {
            CapturedType capturedType = (CapturedType)constructor;
            // lowerType also stays null when a contravariant projection has no type.
            UnwrappedType lowerType = null;
            SourceWithType projection = capturedType.getProjection();
            // only contravariant projections give a lower type
            if (projection.getSource() != Variance.IN_VARIANCE) {
                projection = null;
            }
            if (projection != null) {
                TypeBase projectionType = projection.getType();
                if (projectionType != null) {
                    lowerType = projectionType.getConstructor();
                }
            }
            // The new-style constructor is built lazily and stored on the captured type, so later
            // calls for the same captured type share one constructor instance.
            if (capturedType.getNewTypeConstructor() == null) {
                SourceWithType capturedProjection = capturedType.getProjection();
                Iterable supertypes = (Iterable)capturedType.getSupertypes();
                // Presizes the list from the supertypes, with 10 as the fallback capacity.
                int size = CollectionUtils2.collectionSizeOrDefault(supertypes, 10);
                ArrayList unwrappedSupertypes = new ArrayList<>(size);
                for (TypeBase supertype : (Iterable<TypeBase>)supertypes) {
                    unwrappedSupertypes.add(supertype.getConstructor());
                }
                capturedType.setNewTypeConstructor(new NewCapturedTypeConstructor(capturedProjection, unwrappedSupertypes, null, 4, null));
            }

            // The result is marked FOR_SUBTYPING and keeps the input's declaration descriptor and
            // nullability.
            return new NewCapturedType(CaptureStatus.FOR_SUBTYPING, capturedType.getNewTypeConstructor(), lowerType, type.getDeclarationDescriptor(), type.isMarkedNullable(), false, 32, null);
        } else {
            // Only nullable intersections are rebuilt; non-nullable intersections and every other
            // constructor return the input type untouched.
            if (constructor instanceof IntersectionType && type.isMarkedNullable()) {
                IntersectionType intersectionType = (IntersectionType)constructor;
                Iterable supertypes = (Iterable)intersectionType.getSupertypes();
                int size = CollectionUtils2.collectionSizeOrDefault(supertypes, 10);
                Collection approximatedSupertypes = new ArrayList<>(size);
                boolean changed = false;
                for (TypeBase supertype : (Iterable<TypeBase>)supertypes) {
                    approximatedSupertypes.add(TypeUtils2.toTypeBase(supertype));
                    // changed becomes true as soon as one supertype is seen, so only an
                    // intersection with no supertypes falls back to the original intersection.
                    changed = true;
                }

                IntersectionType approximated = null;
                if (changed) {
                    TypeBase alternativeType = intersectionType.getAlternativeType();
                    TypeBase approximatedAlternative = alternativeType != null ? TypeUtils2.toTypeBase(alternativeType) : null;
                    approximated = new IntersectionType(approximatedSupertypes).withAlternativeType(approximatedAlternative);
                }

                // Either way the intersection is turned back into a simple type, which replaces
                // the input.
                type = (approximated != null ? approximated : intersectionType).toSimpleType();
            }

            return type;
        }
    }

    public static final class Companion extends CapturedTypeApproximator {
        public static final Companion Companion = new Companion();
    }
}
