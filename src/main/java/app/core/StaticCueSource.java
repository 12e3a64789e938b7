/*
 * A cue source with no time structure: it reports a single line and returns the constructor's list
 * whatever time is asked.
 */
package app.core;

import java.util.List;
import com.google.android.exoplayer2.text.Cue;

// The same cues for every position.
public final class StaticCueSource implements LineIndex {
    public final List cues;

    public StaticCueSource(List<Cue> items) {
        this.cues = items;
    }

    @Override
    public int findLine(long timeUs) {
        // -1 for every time value, so no index is ever found.
        return -1;
    }

    @Override
    public List getLineRanges(long timeUs) {
        return cues;
    }

    @Override
    public long getLineOffset(int index) {
        // Every index, valid or not, maps to offset 0.
        return 0L;
    }

    @Override
    public int getLineCount() {
        return 1;
    }
}
