/*
 * Supplies a track output for the range given by a start and an end.
 */
package app.core;

import com.google.android.exoplayer2.extractor.TrackOutput;

public interface ClipRangeProvider {
    TrackOutput createRange(int start, int end);
}
