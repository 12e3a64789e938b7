/*
 * Indexes cue lists by timestamps in microseconds, pairing cues.get(i) with timestampsUs.get(i).
 * The binary searches need timestampsUs in ascending order.
 */
package app.core;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;

public final class TimedCueSet implements LineIndex {
    public final List cues;
    public final List timestampsUs;

    public TimedCueSet(List<List<Cue>> cues, List<Long> timestampsUs) {
        this.cues = cues;
        this.timestampsUs = timestampsUs;
    }

    @Override
    public int findLine(long timeUs) {
        // Finds the first timestamp strictly after timeUs. Example: with [0, 500, 900], a timeUs
        // of 500 gives 2, and 900 gives -1.
        int index = Util.binarySearchCeil(this.timestampsUs, timeUs, false, false);
        return index < this.timestampsUs.size() ? index : -1;
    }

    @Override
    public List getLineRanges(long timeUs) {
        // Finds the last timestamp at or before timeUs, so with [100, 500] a timeUs of 600 returns
        // cues.get(1), and 50 returns an empty list.
        int index = Util.binarySearchFloor(this.timestampsUs, timeUs, true, false);
        return index == -1 ? Collections.emptyList() : (List) this.cues.get(index);
    }

    @Override
    public long getLineOffset(int line) {
        Assertions.checkArgument(line >= 0);
        Assertions.checkArgument(line < timestampsUs.size());
        return ((Long) this.timestampsUs.get(line));
    }

    @Override
    public int getLineCount() {
        return timestampsUs.size();
    }
}
