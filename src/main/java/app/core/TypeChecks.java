/*
 * Type predicates over TypeBase. isInlineClass checks whether the type's constructor is an
 * InlineType, either directly or as the delegate of a WrappedType. isSimpleType defers to
 * TypeChecks2.
 */
package app.core;

public abstract class TypeChecks {
    public static final boolean isInlineClass(TypeBase $this$isInlineClass) {
        Checks.checkParameter($this$isInlineClass, "<this>");
        ResolvedType constructor = $this$isInlineClass.getConstructor();
        boolean result;
        if (!(constructor instanceof InlineType) && !(constructor instanceof WrappedType && ((WrappedType) constructor).getDelegate() instanceof InlineType)) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    public static final boolean isSimpleType(TypeBase $this$isSimpleType) {
        Checks.checkParameter($this$isSimpleType, "<this>");
        return TypeChecks2.isSimple($this$isSimpleType);
    }
}
