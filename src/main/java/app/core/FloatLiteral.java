/*
 * A float constant whose type comes from the module passed to resolve; the value is boxed as a
 * Float in the parent holder.
 */
package app.core;

public final class FloatLiteral extends ValueHolder2 {
    public SimpleType resolve(Visitable module) {
        Intrinsics.checkNotNullParameter(module, "module");
        SimpleType floatType = module.getKey().getFloatType();
        Intrinsics.checkNotNullExpressionValue(floatType, "getFloatType(...)");
        return floatType;
    }

    public String toString() {
        // Renders the value followed by a conversion suffix; for example, 1.5f gives
        // "1.5.toFloat()".
        return ((Number) this.getValue()).floatValue() + ".toFloat()";
    }

    public FloatLiteral(float value) {
        super(Float.valueOf(value));
    }
}
