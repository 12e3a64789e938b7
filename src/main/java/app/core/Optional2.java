/*
 * Serializable holder that is either empty or holds a non-null reference. of rejects null through
 * NullChecks, and absent delegates to Absent.instance().
 */
package app.core;

import java.io.Serializable;

public abstract class Optional2 implements Serializable {
    public abstract Object get();

    public abstract boolean isPresent();

    public static Optional2 absent() {
        return Absent.instance();
    }

    public static Optional2 of(Object ref) {
        return new Present(NullChecks.checkNotNull(ref));
    }
}
