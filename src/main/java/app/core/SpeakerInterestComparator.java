package app.core;

import java.util.Comparator;

public final class SpeakerInterestComparator implements Comparator
{
    @Override
    public final int compare(final Object t, final Object t2) {
        return ComparisonsKt.compareValues(((SpeakerInterestData)t).getSpeakerInterestEntity().getSortOrder(), ((SpeakerInterestData)t2).getSpeakerInterestEntity().getSortOrder());
    }
}
