/*
 * Wraps a jM3 delegate whose copies stay wrapped: new attributes or a new delegate produce a fresh
 * NotNullTypeWrapper. O0_2(true) returns the delegate's O0_2(true) result without this wrapper,
 * and false returns this. A0 rebuilds a replacement: a value failing both the xj4.y and rj4.l
 * checks is returned as is, a jM3 goes through makeNotNullable, an EY0 has its P0 and Q0 parts
 * each passed through makeNotNullable, recombined by nz1.e and given Bj4.a of the original, and
 * any other type throws NoWhenBranchMatchedException.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;

import app.core.Bj4;
import app.core.EY0;
import app.core.Fl4;
import app.core.Oq0;
import app.core.di4;
import app.core.jM3;
import app.core.jz1;
import app.core.nz1;
import app.core.pp1;
import app.core.rj4;
import app.core.tw2;
import app.core.xj4;

public final class NotNullTypeWrapper extends Oq0 implements tw2 {

    public final jM3 delegate;

    public NotNullTypeWrapper(jM3 delegate) {
        super();
        pp1.l(delegate, "delegate");
        this.delegate = delegate;
    }

    public final jM3 makeNotNullable(jM3 simpleType) {
        jM3 notNullable = simpleType.O0_2(false);
        // The O0_2(false) result is wrapped only when xj4.y holds for the original simpleType, not
        // for the result.
        return xj4.y(simpleType) ? new NotNullTypeWrapper(notNullable) : notNullable;
    }

    @Override
    public boolean I0() {
        return false;
    }

    @Override
    public jM3 O0_2(boolean z) {
        return z ? Q0().O0_2(true) : this;
    }

    @Override
    public jM3 P0_2(di4 attributes) {
        return N0(attributes);
    }

    @Override
    public NotNullTypeWrapper N0(di4 newAttributes) {
        pp1.l(newAttributes, "newAttributes");
        return new NotNullTypeWrapper(Q0().P0_2(newAttributes));
    }

    @Override
    public NotNullTypeWrapper S0(jM3 delegate) {
        pp1.l(delegate, "delegate");
        return new NotNullTypeWrapper(delegate);
    }

    @Override
    public jz1 A0(jz1 replacement) {
        pp1.l(replacement, "replacement");
        Fl4 unwrapped = replacement.K0();
        if (!xj4.y(unwrapped) && !rj4.l(unwrapped)) {
            return unwrapped;
        }
        if (unwrapped instanceof jM3) {
            return makeNotNullable((jM3) unwrapped);
        }
        if (!(unwrapped instanceof EY0)) {
            throw new NoWhenBranchMatchedException();
        }
        EY0 flexible = (EY0) unwrapped;
        return Bj4.d(nz1.e(makeNotNullable(flexible.P0()), makeNotNullable(flexible.Q0())), Bj4.a(unwrapped));
    }

    @Override
    public jM3 Q0() {
        return this.delegate;
    }

    @Override
    public boolean y0() {
        return true;
    }

    @Override
    public Fl4 L0(boolean z) {
        return O0_2(z);
    }
}
