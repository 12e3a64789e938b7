/*
 * Adapts TypeProcessor.transformType into a one-argument callback, passing the stored owner and
 * the argument cast to TypeBase.
 */
package app.core;

public class TypeMapper implements UnaryCallback {
    public final TypeProcessor owner;

    public TypeMapper(TypeProcessor owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object type) {
        return TypeProcessor.transformType(this.owner, (TypeBase) type);
    }
}
