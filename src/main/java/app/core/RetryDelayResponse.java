/*
 * Parses a JSON object for its nextRequestWaitMillis field and wraps the value in a DelayResponse.
 */
package app.core;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/** Wait time before the next request, read from a JSON response. */
public abstract class RetryDelayResponse {
  public abstract long getNextRequestWaitMillis();

  public static RetryDelayResponse parse(Reader reader) throws IOException {
    JsonReader jsonReader =
        new JsonReader(reader);
    try {
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        if (name.equals("nextRequestWaitMillis")) {
          // Accepts the value as a number or as a quoted number, so both 1500 and "1500" give
          // 1500; the first match returns at once and later fields are never read.
          return fromDelay(
              (jsonReader.peek() == JsonToken.STRING)
                  ? Long.parseLong(jsonReader.nextString())
                  : jsonReader.nextLong());
        }
        jsonReader.skipValue();
      }
      throw new IOException("Response is missing nextRequestWaitMillis field.");
    } finally {
      // Closing the JsonReader also closes the Reader that was passed in, on success or failure.
      jsonReader.close();
    }
  }

  public static RetryDelayResponse fromDelay(long delay) {
    return new DelayResponse(delay);
  }
}
