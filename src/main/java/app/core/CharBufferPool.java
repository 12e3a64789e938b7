/*
 * Shared singleton pool of char arrays: obtainBuffer asks the underlying ArrayPool for a buffer of
 * size 128, and recycle returns one to the pool.
 */
package app.core;

public final class CharBufferPool extends ArrayPool<char[]> {

    public static final CharBufferPool INSTANCE = new CharBufferPool();

    public final char[] obtainBuffer() {
        return super.get(128);
    }

    public final void recycle(char[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        put(array);
    }
}
