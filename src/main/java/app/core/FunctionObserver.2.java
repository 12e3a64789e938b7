package app.core;

import androidx.lifecycle.Observer;

/**
 * Equality and hashCode follow the wrapped function, so two wrappers of one function are equal.
 * Any other Observer exposing a delegate is compared by that delegate too.
 */
public final class FunctionObserver implements Observer, FunctionDelegateOwner {
    public final UnaryCallback function;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof FunctionDelegateOwner)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionDelegateOwner) obj).getFunctionDelegate());
    }

    @Override
    public final FunctionDelegate getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    public FunctionObserver(UnaryCallback unaryCallback) {
        Intrinsics.checkNotNullParameter(unaryCallback, "function");
        this.function = unaryCallback;
    }
}
