/*
 * Captures three values at construction and, on each invoke, passes them unchanged to jv1.b.o and
 * returns its result, so the call is deferred until invoke runs.
 */
package app.core;

import app.core.E41;
import app.core.jv1;
import app.core.jz1;

public class DependencyProvider implements E41 {

    public final jz1 source;
    public final jv1.b kind;
    public final jv1 owner;

    public DependencyProvider(final jz1 source, final jv1.b kind, final jv1 owner) {
        this.source = source;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return jv1.b.o(this.source, this.kind, this.owner);
    }
}
