/*
 * Callback that forwards a validation error to the DefaultVoidHandler held as its receiver, for
 * mapping code that expects a UnaryCallback.
 */
package app.core;

import kotlin.KotlinNothingValueException;

public final class RaiseFunction extends FunctionReferenceBase implements UnaryCallback<AppError.ValidationError,Void> {


    @Override
    public Void invoke(AppError.ValidationError t) {
        DefaultVoidHandler v = (DefaultVoidHandler)receiver;
        v.raise(t);
        // Throwing after raise means invoke never returns normally, which matches its Void result
        // that is never produced.
        throw new KotlinNothingValueException();
    }


    public RaiseFunction(Object o) {
        super(1,o, DefaultVoidHandler.class, "raise", "raise(Ljava/lang/Object;)Ljava/lang/Void;", 0);
    }
}
