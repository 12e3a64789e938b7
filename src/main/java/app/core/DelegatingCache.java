/*
 * qX3 whose lookups always miss and whose size stays zero: a returns null, b returns false,
 * getSize returns 0, and c and clear do nothing. Only d does work, forwarding each entry it
 * receives to the jw4 delegate.
 */
package app.core;

import java.util.Map;

import app.core.Ei1;
import app.core.ca2;
import app.core.jw4;
import app.core.qX3;

public final class DelegatingCache implements qX3 {
    public final jw4 delegate;

    public DelegatingCache(jw4 delegate) {
        this.delegate = delegate;
    }

    @Override
    public ca2.c a(ca2.b key) {
        return null;
    }

    @Override
    public boolean b(ca2.b key) {
        return false;
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public void c(long size) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void d(ca2.b key, Ei1 result, Map extras, long size) {
        delegate.d(key, result, extras, size);
    }
}
