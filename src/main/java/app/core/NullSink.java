/*
 * A sink that discards data: write consumes byteCount bytes from the source by skipping them, and
 * close and flush do nothing.
 */
package app.core;

import app.core.Ub4;
import app.core.cN3;
import app.core.nA;
import app.core.pp1;

public final class NullSink implements cN3 {
	@Override
	public void close() {
	}

	@Override
	public void flush() {
	}

	@Override
	public Ub4 timeout() {
		return Ub4.NONE;
	}

	@Override
	public void write(nA source, long byteCount) {
		pp1.l(source, "source");
		source.skip(byteCount);
	}
}
