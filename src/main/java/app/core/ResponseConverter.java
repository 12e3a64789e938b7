/*
 * Body converter whose untyped convert casts its input to an OkHttp ResponseBody and hands it to
 * parse, where the serializer decodes it with the loader. IOExceptions from decoding reach the
 * caller.
 */
package app.core;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Converts response bodies to values with the [ResponseSerializer] and its loader.
 */
public final class ResponseConverter implements BodyConverter {
   public final DeserializationLoader loader;
   public final ResponseSerializer serializer;

   public ResponseConverter(DeserializationLoader loader, ResponseSerializer serializer) {
      super();
      Intrinsics.checkNotNullParameter(loader, "loader");
      Intrinsics.checkNotNullParameter(serializer, "serializer");
      this.loader = loader;
      this.serializer = serializer;
   }

   public Object parse(ResponseBody value) throws IOException {
      Intrinsics.checkNotNullParameter(value, "value");
      return this.serializer.decode(this.loader, value);
   }

   @Override
   public Object convert(Object value) throws IOException {
      return this.parse((ResponseBody)value);
   }
}
