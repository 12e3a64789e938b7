/*
 * Annotation argument that holds a non-null constant under a field name and returns it from
 * getValue. The superclass receives null as its second argument.
 */
package app.core;

public final class ConstantValue extends AnnotationArgument implements ValueHolder3 {
    public final Object value;

    public ConstantValue(Name fieldName, Object value) {
        super(fieldName, null);
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
