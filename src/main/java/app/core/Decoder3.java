/*
 * Contract for decoding one value from a reader with a scale factor; decoding may end early at end
 * of input or fail on bad data.
 */
package app.core;

import java.io.EOFException;

public interface Decoder3 {
   Object decode(JsonReader2 reader, float scale) throws EOFException, DecodeException;
}
