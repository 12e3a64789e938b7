/*
 * Wraps a coroutine Job as a RequestDelegate with value semantics: two wrappers are equal when
 * their jobs are equal, hash like the job, and print as BaseRequestDelegate(job=...). The static
 * Impl helpers take the bare Job, so the same logic works without a wrapper. boxImpl wraps,
 * unboxImpl unwraps, and constructorImpl returns the job unchanged.
 */
package app.core;

import coil3.request.RequestDelegate;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;

public final class JobRequestDelegate implements RequestDelegate {

    public final Job job;

    public JobRequestDelegate(Job coroutineJobKey) {
        this.job = coroutineJobKey;
    }

    public static final JobRequestDelegate boxImpl(Job coroutineJobKey) {
        return new JobRequestDelegate(coroutineJobKey);
    }

    public static Job constructorImpl(Job job) {
        return job;
    }

    public static boolean equalsImpl(Job coroutineJobKey, Object obj) {
        return (obj instanceof JobRequestDelegate) && Intrinsics.areEqual(coroutineJobKey, ((JobRequestDelegate) obj).unboxImpl());
    }

    public static int hashCodeImpl(Job coroutineJobKey) {
        return coroutineJobKey.hashCode();
    }

    public static String toStringImpl(Job coroutineJobKey) {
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

    public final Job unboxImpl() {
        return this.job;
    }

    @Override
    public String toString() {
        return toStringImpl(this.job);
    }
}
