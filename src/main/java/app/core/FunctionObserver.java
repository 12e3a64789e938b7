/*
 * Adapts a G41 function object to a LiveData Observer by passing every changed value to it
 * unchanged.
 */
package app.core;

import androidx.lifecycle.Observer;

public final class FunctionObserver implements Observer, e51 {
    public final G41 function;

    public FunctionObserver(G41 function) {
        pp1.l(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final V41 getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object object) {
        // The other object must be both an Observer and an e51, and then only the delegates are
        // compared, so two wrappers around the same function are equal; hashCode uses the delegate
        // to stay consistent with this.
        if(object instanceof Observer && object instanceof e51) {
            return pp1.g(this.getFunctionDelegate(), ((e51)object).getFunctionDelegate());
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
