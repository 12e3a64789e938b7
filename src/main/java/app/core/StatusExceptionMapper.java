/*
 * Converts a Google Play services Status into an Exception.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public interface StatusExceptionMapper {
   Exception toException(Status status);
}
