/*
 * Supplies body converters for raw HTTP types only, returning null for any other type. A
 * ResponseBody is passed through unbuffered when Streaming is present and otherwise buffered and
 * closed. A Void or Unit result closes the body and yields null or Unit. Request bodies are
 * converted only when the type is RequestBody or a subtype, which is passed through as is. Each
 * converter is a stateless singleton.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class RetrofitConverterFactory extends BodyConverter.Factory {

  /**
   * Returns the live body, so the caller must consume and close it.
   */
  public static final class IdentityResponseConverter implements BodyConverter<ResponseBody, ResponseBody> {
    public static final IdentityResponseConverter INSTANCE = new IdentityResponseConverter();

    @Override
    public ResponseBody convert(ResponseBody fromBody) {
      return fromBody;
    }
  }

  public static final class BufferedBodyConverter implements BodyConverter<ResponseBody, ResponseBody> {
    public static final BufferedBodyConverter INSTANCE = new BufferedBodyConverter();

    @Override
    public ResponseBody convert(ResponseBody fromBody) {
      try {
        // The original body is closed in finally even when buffering throws, so only the buffered
        // copy escapes.
        return RetrofitUtils.buffer(fromBody);
      } finally {
        fromBody.close();
      }
    }
  }

  public static final class StringConverter implements BodyConverter<Object, String> {
    public static final StringConverter INSTANCE = new StringConverter();

    @Override
    public String convert(Object value) {
      // Converts any value through its toString.
      return value.toString();
    }
  }

  public static final class UnitResponseConverter implements BodyConverter<ResponseBody, Unit> {
    public static final UnitResponseConverter INSTANCE = new UnitResponseConverter();

    @Override
    public Unit convert(ResponseBody fromBody) {
      // The body is closed without being read, since a Unit result needs no content.
      fromBody.close();
      return Unit.INSTANCE;
    }
  }

  public static final class VoidResponseConverter implements BodyConverter<ResponseBody, Void> {
    public static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

    @Override
    public Void convert(ResponseBody fromBody) {
      fromBody.close();
      return null;
    }
  }

  @Override
  public BodyConverter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    // Checks run in this order: ResponseBody, then Void, then Unit. For a ResponseBody, the
    // Streaming annotation picks pass-through over buffering.
    if (type == ResponseBody.class) {
      return RetrofitUtils.isAnnotationPresent(annotations, Streaming.class) ? IdentityResponseConverter.INSTANCE : BufferedBodyConverter.INSTANCE;
    }
    if (type == Void.class) {
      return VoidResponseConverter.INSTANCE;
    }
    // A null return means this factory offers no converter for the type.
    return RetrofitUtils.isUnit(type) ? UnitResponseConverter.INSTANCE : null;
  }

  @Override
  public BodyConverter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // Uses the raw type, so a parameterized or subclassed RequestBody also matches.
    if (RequestBody.class.isAssignableFrom(RetrofitUtils.getRawType(type))) {
      return RequestBodyConverter.INSTANCE;
    }
    return null;
  }

  public static final class RequestBodyConverter implements BodyConverter<RequestBody, RequestBody> {
    public static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

    @Override
    public RequestBody convert(RequestBody value) {
      return value;
    }
  }
}
