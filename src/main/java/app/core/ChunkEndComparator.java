/*
 * Orders MessageChunk objects by their latest timestamps for use with standard Java sorting.
 */
package app.core;

import java.util.Comparator;

public final class ChunkEndComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Arguments go in as b then a, the reverse of ChunkStartComparator, so the result runs in
        // the opposite direction.
        return BaseUtils.compareValues(((MessageChunk)b).getLatestTs(), ((MessageChunk)a).getLatestTs());
    }
}
