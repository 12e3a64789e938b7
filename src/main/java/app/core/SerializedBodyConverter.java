/*
 * Request body converter that holds a content type, a DescriptorSerializer and a BodySerializer,
 * all required to be non-null at construction.
 */
package app.core;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Converts a value to a request body with the given serializer.
 */
public final class SerializedBodyConverter implements BodyConverter {
   public final MediaType contentType;
   public final DescriptorSerializer saver;
   public final BodySerializer serializer;

   public SerializedBodyConverter(MediaType contentType, DescriptorSerializer saver, BodySerializer serializer) {
      Intrinsics.checkNotNullParameter(contentType, "contentType");
      Intrinsics.checkNotNullParameter(saver, "saver");
      Intrinsics.checkNotNullParameter(serializer, "serializer");
      this.contentType = contentType;
      this.saver = saver;
      this.serializer = serializer;
   }

   @Override
   public RequestBody convert(Object value) {
      // Every call hands the same content type and saver to the serializer, so only the value
      // varies between bodies.
      return this.serializer.serialize(this.contentType, this.saver, value);
   }
}
