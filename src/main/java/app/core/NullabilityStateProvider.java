/*
 * Answers state lookups for W11 keys from a map handed to the constructor. The constructor builds
 * stateFunction once, from a TJ1 labelled for nullability annotation states and a Bx2 that wraps
 * this provider. a forwards each key to that function. computeState, also reachable through
 * lookupState, passes the key and the map to Y11.a.
 */
package app.core;

import java.util.Map;

import app.core.Ax2;
import app.core.Bx2;
import app.core.TJ1;
import app.core.W11;
import app.core.Y11;
import app.core.aa2;
import app.core.pp1;

public final class NullabilityStateProvider implements Ax2 {
    public final TJ1 cache;

    public final aa2 stateFunction;

    public final Map states;

    public NullabilityStateProvider(Map<W11, Object> states) {
        pp1.l(states, "states");
        // The map is kept by reference, as passed, and is not copied.
        this.states = states;
        cache = new TJ1("Java nullability annotation states");
        // The function is built once per provider and reused by every call to a.
        aa2 memoized = cache.i(new Bx2(this));
        pp1.k(memoized, "createMemoizedFunctionWithNullableValues(...)");
        this.stateFunction = memoized;
    }

    @Override
    public Object a(W11 fqName) {
        pp1.l(fqName, "fqName");
        return stateFunction.invoke(fqName);
    }

    public static Object lookupState(NullabilityStateProvider stateProvider, W11 fqName) {
        return computeState(stateProvider, fqName);
    }

    public static final Object computeState(NullabilityStateProvider stateProvider, W11 fqName) {
        pp1.i(fqName);
        // The result depends only on the key and the stored map.
        return Y11.a(fqName, stateProvider.states);
    }
}
