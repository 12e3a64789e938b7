package app.core;

import com.google.android.exoplayer2.ParserException;

import java.io.EOFException;
import java.io.IOException;

public interface Extractor {
   void init(ExtractorOutput output);

   int read(ByteBuffer2 input, PositionHolder positionHolder) throws IOException;

   void release();

   void seek(long position, long timeUs);

   /**
    * Throws if the input is malformed or ends before the check completes.
    */
   boolean sniff(ByteBuffer2 input) throws ParserException, EOFException;
}
