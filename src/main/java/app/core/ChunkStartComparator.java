/*
 * Orders MessageChunk objects by their oldest timestamps, with a passed first to
 * BaseUtils.compareValues.
 */
package app.core;

import java.util.Comparator;

public final class ChunkStartComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        // Both arguments are cast to MessageChunk, so sorting a list holding anything else throws
        // ClassCastException.
        return BaseUtils.compareValues(((MessageChunk) a).getOldestTs(), ((MessageChunk) b).getOldestTs());
    }

}
