/*
 * Casts the input to a Uri and returns what UriLogReader.read produces for it. Input of any other
 * type fails the cast.
 */
package app.core;

import android.net.Uri;

import androidx.annotation.NonNull;

public final class UriFetcher implements DataFetcher2 {

  @Override
  public Object invoke(Object obj, ImageOptions options) {
    return fetchUri((Uri) obj, options);
  }

  @NonNull
  public LogEntry fetchUri(@NonNull Uri data, @NonNull ImageOptions options) {
        return UriLogReader.read(data);
    }
}
