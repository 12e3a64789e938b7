/*
 * Steps a long counter through the inclusive range start..end. reset places the counter one below
 * start, so the first next lands on start, and next returns false once the counter passes end.
 */
package app.core;

import java.util.NoSuchElementException;

public abstract class LongRangeIterator implements RangeIterator {
	public final long end;
	public long current;
	public final long start;

	public LongRangeIterator(long start, long end) {
		this.start = start;
		this.end = end;
		reset();
	}

	public final void checkBounds() {
		long value = this.current;
		if (value < this.start || value > this.end) {
			throw new NoSuchElementException();
		}
	}

	public final long getCurrent() {
		return this.current;
	}

	public boolean isPastEnd() {
		return this.current > this.end;
	}

	public void reset() {
		this.current = this.start - 1;
	}

	@Override // app.core.RangeIterator
	public boolean next() {
		this.current++;
		return !isPastEnd();
	}

}
