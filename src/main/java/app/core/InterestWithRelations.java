/*
 * Immutable holder that groups one InterestRow with its parent entries and an optional
 * TopicEntity. It gives value-based equals, hashCode and toString over all three fields, so two
 * instances built from equal parts compare equal.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;


public final class InterestWithRelations {
    public final InterestRow interest;
    public final List<InterestParentData> interestParentList;
    public final TopicEntity topic;

    /**
     * interest and the parent list must be non-null, while topicEntity may be null. The list
     * reference is kept as given, so changes made to it by the caller show through here.
     */
    public InterestWithRelations(InterestRow interest, List<InterestParentData> interestParentList, TopicEntity topicEntity) {
        Intrinsics.checkNotNullParameter(interest, "interest");
        Intrinsics.checkNotNullParameter(interestParentList, "interestParentList");
        this.interest = interest;
        this.interestParentList = interestParentList;
        this.topic = topicEntity;
    }

    public final InterestRow getInterest() {
        return this.interest;
    }

    public final List<InterestParentData> getInterestParentList() {
        return this.interestParentList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InterestWithRelations)) {
            return false;
        }
        InterestWithRelations interestData2 = (InterestWithRelations) other;
        if (!Intrinsics.areEqual(this.interest, interestData2.interest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.interestParentList, interestData2.interestParentList)) {
            return false;
        }
        return Intrinsics.areEqual(this.topic, interestData2.topic);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme, with a null topic adding 0. Instances that are
        // equal under equals, including ones whose topics are both null, therefore hash the same.
        int result = ((this.interest.hashCode() * 31) + this.interestParentList.hashCode()) * 31;
        TopicEntity topicEntity = this.topic;
        return result + (topicEntity == null ? 0 : topicEntity.hashCode());
    }

    @Override
    public String toString() {
        InterestRow interest2 = this.interest;
        List list = this.interestParentList;
        TopicEntity topicEntity = this.topic;
        // The label reads InterestData rather than the class name, so logs show that name.
        return "InterestData(interest=" + interest2 + ", interestParentList=" + list + ", topic=" + topicEntity + ")";
    }
}
