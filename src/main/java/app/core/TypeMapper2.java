/*
 * Singleton that converts declaration kinds, modalities, projection kinds and type-parameter
 * variances into ClassKind, TypeHolder and VarianceKind. None of the four methods switches on
 * ordinals directly. Each one reads a case number from a table in WhenMappings2, and those tables
 * are built once when that nested class loads. toClassKind and toModality map null to -1, which
 * falls through to their CLASS or FINAL defaults. The two variance methods reject null through a
 * parameter check and throw when a constant has no mapping.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;

public final class TypeMapper2 {
    /**
     * Shared instance; the class has no fields, so one object serves all callers.
     */
    public static final TypeMapper2 INSTANCE = new TypeMapper2();

    public final ClassKind toClassKind(ClassProto.DeclarationKind declarationKind) {
        // Uses table 3. For example, COMPANION_OBJECT gets case 7 and OBJECT gets case 6, and both
        // share the OBJECT branch.
        switch (declarationKind == null ? -1 : WhenMappings2.$EnumSwitchMapping$3[declarationKind.ordinal()]) {
            case 1:
                return ClassKind.CLASS;
            case 2:
                return ClassKind.INTERFACE;
            case 3:
                return ClassKind.ENUM_CLASS;
            case 4:
                return ClassKind.ENUM_ENTRY;
            case 5:
                return ClassKind.ANNOTATION_CLASS;
            case 6:
            case 7:
                return ClassKind.OBJECT;
            // Reached for null and for any constant whose table slot was left at 0, so an unknown
            // kind is treated as a plain class.
            default:
                return ClassKind.CLASS;
        }
    }

    public final TypeHolder toModality(SourceModality sourceModality) {
        // Uses table 0, whose FINAL, OPEN, ABSTRACT and SEALED entries hold cases 1 to 4 in that
        // order.
        switch (sourceModality == null ? -1 : WhenMappings2.$EnumSwitchMapping$0[sourceModality.ordinal()]) {
            case 1:
                return TypeHolder.FINAL;
            case 2:
                return TypeHolder.OPEN;
            case 3:
                return TypeHolder.ABSTRACT;
            case 4:
                return TypeHolder.SEALED;
            default:
                // Null or an unlisted modality falls back to FINAL instead of failing.
                return TypeHolder.FINAL;
        }
    }

    public final VarianceKind toProjectionVariance(ProtoTypeData.Projection.ProjectionKind projection) {
        Intrinsics.checkNotNullParameter(projection, "projection");
        // Uses table 6; null is stopped by the check above, so there is no -1 branch.
        switch (WhenMappings2.$EnumSwitchMapping$6[projection.ordinal()]) {
            case 1:
                return VarianceKind.IN_VARIANCE;
            case 2:
                return VarianceKind.OUT_VARIANCE;
            case 3:
                return VarianceKind.INVARIANT;
            case 4:
                // STAR (case 4) has no matching variance and is rejected with
                // IllegalArgumentException naming the actual value.
                throw new IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: " + projection);
            default:
                // Reached only when a constant's slot in table 6 stayed 0.
                throw new NoWhenBranchMatchedException();
        }
    }

    public final VarianceKind toVariance(TypeParameterModel.Variance variance) {
        Intrinsics.checkNotNullParameter(variance, "variance");
        // Uses table 5, where IN, OUT and INV hold cases 1, 2 and 3.
        switch (WhenMappings2.$EnumSwitchMapping$5[variance.ordinal()]) {
            case 1:
                return VarianceKind.IN_VARIANCE;
            case 2:
                return VarianceKind.OUT_VARIANCE;
            case 3:
                return VarianceKind.INVARIANT;
            default:
                // Reached only when a constant's slot in table 5 stayed 0.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Each table is indexed by enum ordinal and holds 1-based case numbers. Ordinals that are not
     * listed keep Java's default of 0, and since no switch has a case 0, such constants reach the
     * default branch.
     */
    public abstract static class WhenMappings2 {
        public static final int[] $EnumSwitchMapping$0;
        public static final int[] $EnumSwitchMapping$1;
        public static final int[] $EnumSwitchMapping$2;
        public static final int[] $EnumSwitchMapping$3;
        public static final int[] $EnumSwitchMapping$4;
        public static final int[] $EnumSwitchMapping$5;
        public static final int[] $EnumSwitchMapping$6;
        public static final int[] $EnumSwitchMapping$7;

        static {
            // Sized from values(), so every ordinal of the enum present at run time has a slot.
            int[] sourceModalities = new int[SourceModality.values().length];
            // Each entry has its own try, so a constant missing at run time raises
            // NoSuchFieldError only for that entry and the rest of the table still fills.
            try {
                sourceModalities[SourceModality.FINAL.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                sourceModalities[SourceModality.OPEN.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                sourceModalities[SourceModality.ABSTRACT.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                sourceModalities[SourceModality.SEALED.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            $EnumSwitchMapping$0 = sourceModalities;
            // The TypeHolder table uses the same 1 to 4 order as the SourceModality table above.
            int[] modalities = new int[TypeHolder.values().length];
            try {
                modalities[TypeHolder.FINAL.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                modalities[TypeHolder.OPEN.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                modalities[TypeHolder.ABSTRACT.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                modalities[TypeHolder.SEALED.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            $EnumSwitchMapping$1 = modalities;
            // Visibilities get cases 1 to 6 in the order INTERNAL, PRIVATE, PRIVATE_TO_THIS,
            // PROTECTED, PUBLIC, LOCAL.
            int[] visibilities = new int[SourceVisibility.values().length];
            try {
                visibilities[SourceVisibility.INTERNAL.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                visibilities[SourceVisibility.PRIVATE.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                visibilities[SourceVisibility.PRIVATE_TO_THIS.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                visibilities[SourceVisibility.PROTECTED.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                visibilities[SourceVisibility.PUBLIC.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                visibilities[SourceVisibility.LOCAL.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            $EnumSwitchMapping$2 = visibilities;
            // CLASS to ANNOTATION_CLASS get cases 1 to 5, OBJECT gets 6 and COMPANION_OBJECT gets
            // 7, matching the labels in toClassKind.
            int[] declarationKinds = new int[ClassProto.DeclarationKind.values().length];
            try {
                declarationKinds[ClassProto.DeclarationKind.CLASS.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                declarationKinds[ClassProto.DeclarationKind.INTERFACE.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                declarationKinds[ClassProto.DeclarationKind.ENUM_CLASS.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                declarationKinds[ClassProto.DeclarationKind.ENUM_ENTRY.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                declarationKinds[ClassProto.DeclarationKind.ANNOTATION_CLASS.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                declarationKinds[ClassProto.DeclarationKind.OBJECT.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            try {
                declarationKinds[ClassProto.DeclarationKind.COMPANION_OBJECT.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {}
            $EnumSwitchMapping$3 = declarationKinds;
            // ClassKind uses the same numbering as the declaration kinds, but with no companion
            // entry.
            int[] classKinds = new int[ClassKind.values().length];
            try {
                classKinds[ClassKind.CLASS.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                classKinds[ClassKind.INTERFACE.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                classKinds[ClassKind.ENUM_CLASS.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                classKinds[ClassKind.ENUM_ENTRY.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                classKinds[ClassKind.ANNOTATION_CLASS.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                classKinds[ClassKind.OBJECT.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            $EnumSwitchMapping$4 = classKinds;
            // These numbers must match the case labels in toVariance; reordering them here alone
            // would swap the IN and OUT results.
            int[] variances = new int[TypeParameterModel.Variance.values().length];
            try {
                variances[TypeParameterModel.Variance.IN.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                variances[TypeParameterModel.Variance.OUT.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                variances[TypeParameterModel.Variance.INV.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            $EnumSwitchMapping$5 = variances;
            // STAR is listed as case 4 so toProjectionVariance can reject it with a clear message
            // instead of reaching the default branch.
            int[] projectionKinds = new int[ProtoTypeData.Projection.ProjectionKind.values().length];
            try {
                projectionKinds[ProtoTypeData.Projection.ProjectionKind.IN.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                projectionKinds[ProtoTypeData.Projection.ProjectionKind.OUT.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                projectionKinds[ProtoTypeData.Projection.ProjectionKind.INV.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                projectionKinds[ProtoTypeData.Projection.ProjectionKind.STAR.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            $EnumSwitchMapping$6 = projectionKinds;
            // VarianceKind constants are numbered in the same IN, OUT, invariant order as the two
            // source variance tables.
            int[] varianceKinds = new int[VarianceKind.values().length];
            try {
                varianceKinds[VarianceKind.IN_VARIANCE.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                varianceKinds[VarianceKind.OUT_VARIANCE.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                varianceKinds[VarianceKind.INVARIANT.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            $EnumSwitchMapping$7 = varianceKinds;
        }
    }
}
