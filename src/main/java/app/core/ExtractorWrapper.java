/*
 * Adapts an Extractor to the Pipe interface. writeTo initializes the extractor with an output,
 * readFrom runs one read step on the input, and flush seeks back to the start. isReady and
 * isClosed classify the wrapper by extractor class. duplicate wraps a fresh extractor of the same
 * class and reuses the same format and outputSink.
 */
package app.core;

import java.io.IOException;

public final class ExtractorWrapper implements Pipe {
  /**
   * Static, so every wrapper shares it; this class never inspects the position a read writes here.
   */
  public static final PositionHolder positionHolder = new PositionHolder();
  
  public final TimestampAdjuster outputSink;
  
  public final Extractor extractor;
  
  public final com.google.android.exoplayer2.m format;
  
  public ExtractorWrapper(Extractor extractor, com.google.android.exoplayer2.m format, TimestampAdjuster outputSink) {
    this.extractor = extractor;
    this.format = format;
    this.outputSink = outputSink;
  }
  
  public boolean readFrom(ExtractorInput source) throws IOException {
    // True only when the read step returns 0; any other result gives false.
    return (this.extractor.read(source, positionHolder) == 0);
  }
  
  public void writeTo(ExtractorOutput output) {
    this.extractor.init(output);
  }
  
  public void flush() {
    this.extractor.seek(0L, 0L);
  }
  
  public boolean isReady() {
    return (this.extractor instanceof Mp4Extractor || this.extractor instanceof FragmentedMp4Extractor);
  }
  
  public boolean isClosed() {
    return (this.extractor instanceof Mp3Extractor || this.extractor instanceof AdtsExtractor || this.extractor instanceof Ac3Extractor || this.extractor instanceof FlacExtractor);
  }
  
  public Pipe duplicate() {
    Extractor newExtractor;
    // Duplication is rejected for the two MP4 extractor classes that isReady reports.
    Preconditions.checkArgument(!isReady());
    if (this.extractor instanceof TsExtractor) {
      // Only the TS extractor is built with arguments: format.c and the shared outputSink.
      newExtractor = new TsExtractor(this.format.c, this.outputSink);
    } else if (this.extractor instanceof Mp3Extractor) {
      newExtractor = new Mp3Extractor();
    } else if (this.extractor instanceof AdtsExtractor) {
      newExtractor = new AdtsExtractor();
    } else if (this.extractor instanceof Ac3Extractor) {
      newExtractor = new Ac3Extractor();
    } else if (this.extractor instanceof FlacExtractor) {
      newExtractor = new FlacExtractor();
    } else {
      // Any other extractor class cannot be recreated, and the call fails here.
      throw new IllegalStateException("Unexpected extractor type for recreation: " + this.extractor.getClass().getSimpleName());
    } 
    return new ExtractorWrapper(newExtractor, this.format, this.outputSink);
  }
}
