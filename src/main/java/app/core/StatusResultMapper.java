/*
 * Base for mapping a Result5 to a ResultHandle. adjustStatus passes the Status through unchanged
 * unless a subclass overrides it.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public abstract class StatusResultMapper {
  public Status adjustStatus(Status status) {
    return status;
  }

  public abstract ResultHandle createResult(Result5 result5);
}
