/*
 * Decides whether a type should be hidden: true for any dynamic type, or for a flexible or
 * definitely-not-null type not marked nullable.
 */
package app.core;

public abstract class MessageFilterKt {
    public static final boolean shouldHide(TypeBase typeBase) {
        // Because && binds tighter than ||, isDynamic alone is enough to return true, whatever the
        // nullability marking.
        return (TypeFlags.isFlexible(typeBase) || TypeNullability.isDefinitelyNotNull(typeBase)) && !TypeChecks2.isMarkedNullable(typeBase) || TypeFlags.isDynamic(typeBase);
    }
}
