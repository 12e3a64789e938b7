/*
 * Builds fixed lookup tables that map qualifier names to nullability annotations: three defaults
 * using the broad target list, two qualifiers limited to value parameters, and a merged map of all
 * of them. Everything is set up in static initializers, run in textual order, so the target lists
 * must be declared before the maps that read them.
 */
package app.core;

import java.util.List;
import java.util.Map;

public abstract class NullabilityQualifiers {

    public static final List mainTargets = CollectionsKt.listOf(AnnotationTarget.FIELD, AnnotationTarget.METHOD_RETURN_TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE_PARAMETER_BOUNDS, AnnotationTarget.TYPE_USE);
    /**
     * Annotations built with this list apply only to value parameters.
     */
    public static final List typeTargets = CollectionUtils.listOf(AnnotationTarget.VALUE_PARAMETER);

    public static final Map nullabilityDefaults = MapUtils.mapOf(
            PairFactory2.pairOf(QualifierNames.notNullPrimary(), new NullabilityAnnotation(new NullabilityValue(NullabilityStatus.NOT_NULL, false, 2, null), mainTargets, false)),
            PairFactory2.pairOf(QualifierNames.notNullSecondary(), new NullabilityAnnotation(new NullabilityValue(NullabilityStatus.NOT_NULL, false, 2, null), mainTargets, false)),
            PairFactory2.pairOf(QualifierNames.flexibleNotNull(),
                    new NullabilityAnnotation(new NullabilityValue(NullabilityStatus.FORCE_FLEXIBILITY, false, 2, null), mainTargets, false, 4, null)));

    public static final Map nullabilityQualifiers = MapUtils.mapOf(PairFactory2.pairOf(QualifierNames.defaultNotNull(), new NullabilityAnnotation(new NullabilityValue(NullabilityStatus.NOT_NULL, false, 2, null), typeTargets, false, 4, null)),
            PairFactory2.pairOf(QualifierNames.defaultNullable(), new NullabilityAnnotation(new NullabilityValue(NullabilityStatus.NULLABLE, false, 2, null), typeTargets, false, 4, null)));


    /**
     * Both maps above combined.
     */
    public static final Map combinedDefaults = MapUtils.plus(nullabilityDefaults, nullabilityQualifiers);

    public static final Map getCombinedDefaults() {
        return combinedDefaults;
    }

    public static final Map getNullabilityDefaults() {
        return nullabilityDefaults;
    }
}
