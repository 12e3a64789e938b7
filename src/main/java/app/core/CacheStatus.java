/*
 * Models where data came from: Uncached means no cache was used, and CacheChunk carries a flag
 * saying whether the data came from a chunk. CacheChunk compares and hashes by that flag alone, so
 * any two CacheChunk(true) values are equal, and isCached reduces every state to one boolean.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CacheStatus {

    public static final class Uncached extends CacheStatus {
        /**
         * Shared value for the uncached state. Uncached keeps identity equality, so a separately
         * constructed Uncached does not equal this instance.
         */
        public static final Uncached INSTANCE = new Uncached();

        public Uncached() {
            super(null);
        }
    }

    public static final class CacheChunk extends CacheStatus {
        public final boolean fromChunk;

        public CacheChunk(boolean fromChunk) {
            super(null);
            this.fromChunk = fromChunk;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CacheChunk)) {
                return false;
            }
            return this.fromChunk == ((CacheChunk) other).fromChunk;
        }

        @Override
        public int hashCode() {
            boolean z = this.fromChunk;
            // Gives 1 for true and 0 for false, which agrees with equals comparing only the flag.
            if (z) {
                return 1;
            }
            return z ? 1 : 0;
        }

        @Override
        public String toString() {
            return "Cache(fromChunk=" + this.fromChunk + ')';
        }

        public final boolean isFromChunk() {
            return this.fromChunk;
        }
    }

    public CacheStatus() {
    }

    public CacheStatus(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Returns true only for CacheChunk(true). It is false for Uncached and for CacheChunk(false).
     */
    public final boolean isCached() {
        return (this instanceof CacheChunk) && ((CacheChunk) this).isFromChunk();
    }
}
