/*
 * An ExtractorOutput that discards everything: each track call gets a new SkippingTrackOutput, and
 * the end-of-tracks and seek-map calls do nothing.
 */
package app.core;

public final class NoOpTrackOutput implements ExtractorOutput {
  public TrackOutput track(int id, int type) {
    return new SkippingTrackOutput();
  }
  
  public void endTracks() {}
  
  public void seekMap(SeekMap seekMap) {}
}
