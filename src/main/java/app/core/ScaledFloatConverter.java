/*
 * Reads one float from the reader and multiplies it by scale. For example, 2.5 with scale 4 gives
 * 10.0.
 */
package app.core;

import java.io.EOFException;

public class ScaledFloatConverter implements Decoder3 {
   public static final ScaledFloatConverter INSTANCE = new ScaledFloatConverter();

   @Override
   public Float decode(JsonReader2 reader, float scale) throws EOFException, DecodeException {
      float value = ByteUtils.readFloat(reader);
      return value * scale;
   }
}
