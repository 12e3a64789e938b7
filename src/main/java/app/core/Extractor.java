/*
 * Contract for a media container parser. init receives the output sink, and sniff checks whether
 * the input looks parseable. read consumes input and can request a new position through the
 * holder. seek resets the parse position, and release frees resources.
 */
package app.core;

import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.ParserException;

import java.io.EOFException;
import java.io.IOException;

public interface Extractor {
   void init(ExtractorOutput output);

   int read(ExtractorInput input, PositionHolder positionHolder) throws IOException;

   void release();

   void seek(long position, long timeUs);

   boolean sniff(ExtractorInput input) throws ParserException, EOFException;
}
