package app.core;

import java.util.Collections;
import java.util.List;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Assertions;

/**
 * A {@link LineIndex} holding one fixed list of cues that applies from time zero on.
 */
public final class CueSet implements LineIndex {
  public final List cues;

  /**
   * @param cues The {@link Cue}s to be included.
   */
  public CueSet(List<Cue> cues) {
    this.cues = cues;
  }

  @Override
  public int findLine(long timeUs) {
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public List getLineRanges(long lineIndex) {
    return lineIndex >= 0 ? cues : Collections.emptyList();
  }

  @Override
  public long getLineOffset(int index) {
    Assertions.checkArgument(index == 0);
    return 0;
  }

  @Override
  public int getLineCount() {
    return 1;
  }
}
