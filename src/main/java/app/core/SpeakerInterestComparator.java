/*
 * Orders SpeakerInterestData items by their interest entity's sequence number, ascending, with a
 * null sequence number sorting first.
 */
package app.core;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SpeakerInterestComparator implements Comparator
{
    @Override
    public final int compare(final Object t, final Object t2) {
        return ComparisonsKt.compareValues(((SpeakerInterestData)t).getSpeakerInterestEntity().getSeqNo(), ((SpeakerInterestData)t2).getSpeakerInterestEntity().getSeqNo());
    }
}
