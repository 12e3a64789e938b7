/*
 * Groups one speaker with its downloadable items and interests, with equality, hashing and
 * toString over all three. getSortedSpeakerInterest orders the interests by sequence number
 * through SpeakerInterestComparator.
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SpeakerData
{
    public final SpeakerEntity speaker;
    public final List downloadableList;
    public final List speakerInterest;

    public SpeakerData(final SpeakerEntity speaker, final List _downloadableList, final List _speakerInterest) {
        // All three inputs must be non-null; the lists are assigned by reference, so later changes
        // made through the caller's lists show up here.
        Intrinsics.checkNotNullParameter(speaker, "speaker");
        Intrinsics.checkNotNullParameter(_downloadableList, "_downloadableList");
        Intrinsics.checkNotNullParameter(_speakerInterest, "_speakerInterest");
        this.speaker = speaker;
        this.downloadableList = _downloadableList;
        this.speakerInterest = _speakerInterest;
    }

    public final SpeakerEntity getSpeaker() {
        return this.speaker;
    }

    public final List getSortedSpeakerInterest() {
        // Builds a new sorted list on each call and leaves speakerInterest as it is; the sort is
        // stable, so interests with equal sequence numbers keep their stored order. For example,
        // seqNo values 3, 1, 2 come back as 1, 2, 3.
        return CollectionsKt.sortedWith(this.speakerInterest, new SpeakerInterestComparator());
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpeakerData)) {
            return false;
        }
        final SpeakerData speakerData = (SpeakerData)other;
        return Intrinsics.areEqual(this.speaker, speakerData.speaker) && Intrinsics.areEqual(this.downloadableList, speakerData.downloadableList) && Intrinsics.areEqual(this.speakerInterest, speakerData.speakerInterest);
    }

    @Override
    public int hashCode() {
        return (this.speaker.hashCode() * 31 + this.downloadableList.hashCode()) * 31 + this.speakerInterest.hashCode();
    }

    @Override
    public String toString() {
        final SpeakerEntity speaker = this.speaker;
        final List downloadableList = this.downloadableList;
        final List speakerInterest = this.speakerInterest;
        return "SpeakerData(speaker=" + speaker + ", _downloadableList=" + downloadableList + ", _speakerInterest=" + speakerInterest + ')';
    }
}
