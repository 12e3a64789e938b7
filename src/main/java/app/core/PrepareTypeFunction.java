/*
 * Function-reference object bound to a CapturedTypeApproximator's prepareType method. The base
 * class records the arity, name and JVM signature. The untyped invoke casts its argument to
 * TypeMarker and forwards it, so the receiver must be a CapturedTypeApproximator.
 */
package app.core;

public final class PrepareTypeFunction extends FunctionReferenceBase implements UnaryCallback {
    public PrepareTypeFunction(Object receiver) {
        super(1, receiver, CapturedTypeApproximator.class, "prepareType", "prepareType(Lorg/jetbrains/kotlin/types/model/KotlinTypeMarker;)Lorg/jetbrains/kotlin/types/UnwrappedType;", 0);
    }

    public final UnwrappedType invoke(TypeMarker type) {
        return ((CapturedTypeApproximator)this.receiver).prepareType(type);
    }

    @Override
    public Object invoke(Object type) {
        return invoke((TypeMarker)type);
    }
}
