/*
 * A contract for mapping positions to line numbers, line offsets and line ranges.
 */
package app.core;

import java.util.List;

public interface LineIndex {
    int findLine(long position);

    int getLineCount();

    long getLineOffset(int index);

    List getLineRanges(long position);
}
