/*
 * Wraps a jM3 delegate as a type that never reports itself nullable. replaceDelegate returns a new
 * DelegatedType around the given delegate and leaves this one unchanged.
 */
package app.core;

import app.core.jM3;
import app.core.pp1;

public final class DelegatedType extends DelegatingTypeBase {
    public DelegatedType(jM3 delegate) {
        super(delegate);
        pp1.l(delegate, "delegate");
    }

    @Override
    public boolean isMarkedNullable() {
        return false;
    }

    @Override
    public DelegatedType replaceDelegate(jM3 delegate) {
        pp1.l(delegate, "delegate");
        return new DelegatedType(delegate);
    }
}
