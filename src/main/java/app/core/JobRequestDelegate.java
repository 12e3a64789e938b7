package app.core;

/**
 * Wraps one job key. Equality, hash and text all come from that key.
 */
public final class JobRequestDelegate implements ImageRequestDelegate {

    public final CoroutineJobKey job;

    public JobRequestDelegate(CoroutineJobKey coroutineJobKey) {
        this.job = coroutineJobKey;
    }

    public static final JobRequestDelegate boxImpl(CoroutineJobKey coroutineJobKey) {
        return new JobRequestDelegate(coroutineJobKey);
    }

    /**
     * Returns the key unchanged, with no checks.
     */
    public static CoroutineJobKey constructorImpl(CoroutineJobKey job) {
        return job;
    }

    public static boolean equalsImpl(CoroutineJobKey coroutineJobKey, Object obj) {
        // Equal only to another JobRequestDelegate with an equal key. A bare key never compares
        // equal.
        return (obj instanceof JobRequestDelegate) && Intrinsics.areEqual(coroutineJobKey, ((JobRequestDelegate) obj).unboxImpl());
    }

    public static int hashCodeImpl(CoroutineJobKey coroutineJobKey) {
        // The key must be non-null, because hashCode is called on it directly.
        return coroutineJobKey.hashCode();
    }

    public static String toStringImpl(CoroutineJobKey coroutineJobKey) {
        return "BaseRequestDelegate(job=" + coroutineJobKey + ')';
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.job, obj);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.job);
    }

    public final CoroutineJobKey unboxImpl() {
        return this.job;
    }

    @Override
    public String toString() {
        return toStringImpl(this.job);
    }
}
