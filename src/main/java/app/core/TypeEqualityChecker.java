/*
 * Singleton two-argument function that casts both arguments to DeclarationDescriptor and returns
 * TypeUtils.areEqual for them.
 */
package app.core;

public class TypeEqualityChecker implements PartialDefinition {
    public static final TypeEqualityChecker INSTANCE = new TypeEqualityChecker();

    @Override
    public Object invoke(Object first, Object second) {
        return TypeUtils.areEqual((DeclarationDescriptor) first, (DeclarationDescriptor) second);
    }
}
