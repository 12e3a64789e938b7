/*
 * Immutable pairing of a PermissionRequest with its outcome, a map from string keys to boolean
 * values. The constructor rejects null for both, equals compares both fields, and hashCode mixes
 * their hashes, so equal instances always hash alike.
 */
package app.core;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionResult {
    public final Map<String, Boolean> result;
    public final PermissionRequest request;

    public final PermissionRequest getRequest() {
        return this.request;
    }

    public final Map<String, Boolean> getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PermissionResult)) return false;
        PermissionResult that = (PermissionResult) other;
        if (!Intrinsics.areEqual(this.result, that.result)) return false;
        if (!Intrinsics.areEqual(this.request, that.request)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a result hash of 2 and a request hash of 5 give 2*31+5 = 67.
        return (this.result.hashCode() * 31 + this.request.hashCode());
    }

    public PermissionResult(Map<String, Boolean> result, PermissionRequest request) {
        // The checks run before any assignment, so a null argument throws before a field is set.
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(request, "request");
        this.result = result;
        this.request = request;
    }

    @Override
    public String toString() {
        Map<String, Boolean> result = this.result;
        PermissionRequest request = this.request;
        return "PermissionResult(result=" + result + ", request=" + request + ")";
    }
}
