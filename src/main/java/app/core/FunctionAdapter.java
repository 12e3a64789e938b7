/*
 * Binds a TypeMapper owner into a one-argument function that calls TypeMapper.mapType; invoke
 * casts its argument to UnwrappedType, so any other argument type throws ClassCastException.
 */
package app.core;

public class FunctionAdapter implements UnaryFunction {
    public final TypeMapper owner;

    public FunctionAdapter(TypeMapper owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        return TypeMapper.mapType(this.owner, (UnwrappedType) obj);
    }
}
