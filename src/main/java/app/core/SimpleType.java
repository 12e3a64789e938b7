/*
 * Base for unwrapped types that can replace their annotations or nullability, each returning a
 * SimpleType, and that render as readable text.
 */
package app.core;

public abstract class SimpleType extends UnwrappedType implements PassTypeQuery, MarkerInterface2 {
    public abstract SimpleType replaceAnnotations(TypeAttributes typeAttributes);

    @Override // app.core.UnwrappedType
    public abstract SimpleType withNullability(boolean z);

    public SimpleType() {
        super(null);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each annotation is rendered and wrapped as "[...] " before the name, so all annotations
        // come first.
        for (Binding binding : getAnnotations()) {
            String[] strArr = new String[3];
            strArr[0] = "[";
            SerializerRegistry serializerRegistry = SerializerRegistry.renderer;
            strArr[1] = SerializerRegistry.renderAnnotation$default(serializerRegistry, binding, null, 2, null);
            strArr[2] = "] ";
            TextUtils.appendAll(sb, strArr);
        }
        sb.append(getConstructorName());
        // Arguments are joined as <a, b> only when present; a type without arguments shows just
        // its constructor name.
        if (!getArguments().isEmpty()) {
            ListUtils3.joinTo$default(getArguments(), sb, ", ", "<", ">", 0, null, null, 112, null);
        }
        // A trailing ? marks nullability; for example, a nullable type with one argument reads
        // Name<a>?.
        if (isMarkedNullable()) {
            sb.append("?");
        }
        return sb.toString();
    }
}
