/*
 * Declares a stream stage that reads from an ExoPlayer ExtractorInput, which can throw
 * IOException, and writes to an ExtractorOutput. It can also flush, report whether it is ready or
 * closed, and duplicate itself.
 */
package app.core;

import java.io.IOException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;

public interface Pipe {

  boolean readFrom(ExtractorInput srcBuffer) throws IOException;

  void writeTo(ExtractorOutput dstBuffer);

  void flush();

  boolean isReady();

  boolean isClosed();

  Pipe duplicate();
}
