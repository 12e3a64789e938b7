/*
 * Pairs a request's start time with the FutureTask producing its JsonObject response. Equality,
 * hashing and toString use both fields.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.concurrent.FutureTask;
import kotlin.jvm.internal.Intrinsics;

public final class OngoingRequest {
  public final long requestedAt;
  public final FutureTask future;

  public OngoingRequest(long requestedAt, FutureTask<JsonObject> future) {
    Intrinsics.checkNotNullParameter(future, "future");
    this.requestedAt = requestedAt;
    this.future = future;
  }

  public final FutureTask getFuture() {
    return future;
  }

  public final long getRequestedAt() {
    return requestedAt;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof OngoingRequest)) {
      return false;
    }

    OngoingRequest request = (OngoingRequest) obj;
    if (this.requestedAt != request.requestedAt) {
      return false;
    }
    // Intrinsics.areEqual defers to equals, and FutureTask keeps Object's identity equals, so two
    // requests are equal only if they share the same task instance.
    if (!Intrinsics.areEqual(this.future, request.future)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Long.hashCode folds the two 32-bit halves together. For requestedAt 5 the hash is 5, then 31
    // times 5 plus the future's hash, in line with equals.
    int hash = Long.hashCode(requestedAt);
    hash = 31 * hash + future.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    return "OngoingRequest(requestedAt=" + requestedAt + ", future=" + future + ")";
  }
}
