/*
 * Mutable set of position fields for walking segments and lines: offsets, indices, a current
 * Segment, a list of segments and a finished flag, with getters for four of them. lastIndex starts
 * at -1, startIndex and lineIndex at 0, and offsets at null.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class SegmentPositionState {
    public int count;
    public int endOffset;
    public boolean finished;
    public int lastIndex = -1;
    public int lineEnd;
    public int lineStart;
    public int segmentIndex;
    public Segment segment;
    public final List segments = new ArrayList<>();
    public int startIndex = 0;
    public int startOffset;
    public int[] offsets = null;
    public int lineIndex = 0;

    public int getEndOffset() {
        return this.endOffset;
    }

    public int getLineIndex() {
        return this.lineIndex;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public int getStartOffset() {
        return this.startOffset;
    }
}
