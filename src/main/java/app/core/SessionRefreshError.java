/*
 * A session state carrying the SendbirdException that a refresh failed with. Equality and hashing
 * both depend only on that error, and toString includes it.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SessionRefreshError extends SessionState4 {
  public final SendbirdException error;

  public SessionRefreshError(@NotNull SendbirdException error) {
    // The constructor passes null to SessionState4, then checks error. A null error throws before
    // the field is set.
    super(null);
    Intrinsics.checkNotNullParameter(error, "error");
    this.error = error;
  }

  @NotNull
  public final SendbirdException getError() {
    return this.error;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) return true;
    if (!(o instanceof SessionRefreshError)) return false;
    SessionRefreshError that = (SessionRefreshError) o;
    if (!Intrinsics.areEqual(this.error, that.error)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // error is never null here, because the constructor rejects null.
    return this.error.hashCode();
  }

  @Override
  @NotNull
  public String toString() {
    return "SessionRefreshError(error=" + this.error + ")";
  }
}
