/*
 * Thread-local whose value starts as the boxed long 0 on each thread.
 */
package app.core;

public final class LongThreadLocal extends ThreadLocal {
	@Override
	public final Object initialValue() {
		return 0L;
	}
}
