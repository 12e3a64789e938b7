/*
 * Decodes a JSON value into a PointF scaled by the given factor. Arrays and objects go to a shared
 * helper. A bare number starts a flat sequence whose first two numbers become x and y.
 */
package app.core;

import android.graphics.PointF;

import java.io.EOFException;

public class PointFTypeAdapter implements Decoder3 {
   public static final PointFTypeAdapter INSTANCE = new PointFTypeAdapter();

   @Override
   public PointF decode(JsonReader2 reader, float scale) throws EOFException, DecodeException {
      JsonReader2.Token token = reader.peek();
      if (token == JsonReader2.Token.BEGIN_ARRAY) {
         return ByteUtils.jsonToPoint(reader, scale);
      } else if (token == JsonReader2.Token.BEGIN_OBJECT) {
         return ByteUtils.jsonToPoint(reader, scale);
      } else if (token == JsonReader2.Token.NUMBER) {
         // Reads two numbers in turn; with scale 2, the values 3 and 4 give the point (6, 8).
         PointF point = new PointF((float)reader.nextDouble() * scale, (float)reader.nextDouble() * scale);

         // Any values after the first two are skipped, so the reader stands at the end of the
         // enclosing container.
         while(reader.hasNext()) {
            reader.skipValue();
         }

         return point;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("Cannot convert json to point. Next token is ");
         builder.append(token);
         throw new IllegalArgumentException(builder.toString());
      }
   }
}
