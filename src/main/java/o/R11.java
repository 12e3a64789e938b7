/*
 * Forwarding base for a cN3: close, flush, timeout and write all pass straight to the delegate
 * given at construction, which stays fixed for the object's life. Subclasses can override the
 * non-final methods to intercept a call and still forward it.
 */
package o;

import java.io.IOException;

public abstract class R11 implements cN3 {
    private final cN3 delegate;

    public R11(cN3 subject) {
        pp1.l(subject, "delegate");
        this.delegate = subject;
    }

    @mr0
    public final cN3 _deprecated_delegate() {
        return this.delegate;
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    public final cN3 delegate() {
        return this.delegate;
    }

    @Override
    public void flush() throws IOException {
        this.delegate.flush();
    }

    @Override
    public Ub4 timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        // For a subclass named Foo wrapping d, this gives "Foo(d)", using d's own toString.
        return getClass().getSimpleName() + "(" + this.delegate + ')';
    }

    @Override
    public void write(nA source, long byteCount) throws IOException {
        pp1.l(source, "source");
        this.delegate.write(source, byteCount);
    }
}
