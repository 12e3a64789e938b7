/*
 * Replaces each projected type argument of a type with a captured type, or returns null when there
 * is nothing to capture. captureTypeArguments works in two passes: it first builds every new
 * argument, then builds a substitutor over all of them, and only then sets each captured type's
 * supertypes. The order matters because a parameter's upper bound can name other parameters, and
 * those must already resolve to their captured forms. captureType and replaceArguments put the new
 * list into a simple type that keeps the original attributes, constructor and nullability.
 */
package app.core

import app.core.Variance.INVARIANT
import app.core.Variance.IN_VARIANCE
import app.core.Variance.OUT_VARIANCE

object CapturedTypeUtils {

    fun captureTypeArguments(type: UnwrappedType, status: CaptureStatus): List<TypeProjection>? {

        // A type whose argument count differs from its constructor's parameter count cannot be
        // paired up, so nothing is captured.
        if (type.arguments.size != type.constructor.parameters.size)
            return null

        // With no arguments, or only invariant ones, capture would change nothing, so null tells
        // callers to keep the type as it is.
        if (type.arguments.isEmpty() || type.arguments.all {  it.projectionKind == INVARIANT})
            return null

        // For example, in Foo<out Number, String> the first argument becomes a captured type and
        // the invariant String is passed through unchanged. A captured type gets a lower type only
        // for a non-star in-projection; the lower type is null for out-projections and star
        // projections.
        val newArguments = type.arguments.zip(type.constructor.parameters).map { (typeArgument, typeParameter) ->
            if (typeArgument.projectionKind == INVARIANT) {
                typeArgument
            }
            else {
                TypeUtils2.createCapturedType(
                    NewCapturedType(
                        status, if (typeArgument.isStarProjection || typeArgument.projectionKind != IN_VARIANCE)
                            null
                        else
                            typeArgument.type.unwrap(),
                        typeArgument,
                        typeParameter
                    )
                )
            }
        }

        // Maps each constructor parameter to its new argument, so bounds that mention sibling
        // parameters are rewritten in terms of the captured types.
        val substitutor = TypeConstructorSubstitution.create(type.constructor, newArguments).buildSubstitutor()


        for (i in type.arguments.indices) {
            val oldArgument = type.arguments[i]

            if (oldArgument.projectionKind == INVARIANT) {
                continue
            }

            val newArgument = newArguments[i]
            val superTypes = type.constructor.parameters[i].upperBounds.map {
                CapturedTypeApproximator.prepareType(
                    substitutor.safeSubstitute(it, INVARIANT).unwrap()
                )
            }.toMutableList()

            // An out-projection adds its own type as one more supertype. For example, out Number
            // on a parameter bounded by Any gives the supertypes [Any, Number].
            if (!oldArgument.isStarProjection && oldArgument.projectionKind == OUT_VARIANCE)
                superTypes.add(CapturedTypeApproximator.prepareType(oldArgument.type.unwrap()))

            (newArgument.type as NewCapturedType).constructor.initializeSupertypes(superTypes)
        }

        return newArguments
    }

    fun captureType(type: SimpleType,status:CaptureStatus): SimpleType? {
        val newArguments = captureTypeArguments(type,status) ?: return null
        return type.replaceArguments(newArguments)
    }

    fun UnwrappedType.replaceArguments(newArguments: List<TypeProjection>): SimpleType {
        return KotlinTypeFactory.simpleType(attributes, constructor, newArguments, isMarkedNullable)
    }
}
