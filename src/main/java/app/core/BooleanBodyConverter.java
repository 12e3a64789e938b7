/*
 * Converts an HTTP response body to a Boolean by reading the whole body as text and passing it to
 * Boolean.valueOf.
 */
package app.core;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class BooleanBodyConverter implements Converter {
  public static final BooleanBodyConverter INSTANCE = new BooleanBodyConverter();

  public Boolean convertBody(ResponseBody value) throws IOException {
    // Boolean.valueOf gives true only for "true", ignoring case; any other text gives false.
    return Boolean.valueOf(value.string());
  }

  @Override public Object convert(Object value) throws IOException {
    return convertBody((ResponseBody) value);
  }
}
