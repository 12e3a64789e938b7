/*
 * Immutable pair of a required InterestParentEntity and an optional InterestRow. equals, hashCode
 * and toString are all built from both fields, so two instances holding equal parts are
 * interchangeable as map keys or list entries.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class InterestParentData
{
    public final InterestParentEntity interestParentEntity;
    public final InterestRow interest;
    
    public InterestParentData(final InterestParentEntity interestParentEntity, final InterestRow interest) {
        // A null entity is rejected here at construction. This is why hashCode can call
        // interestParentEntity.hashCode() without a null check.
        Intrinsics.checkNotNullParameter((Object)interestParentEntity, "interestParentEntity");
        this.interestParentEntity = interestParentEntity;
        this.interest = interest;
    }
    
    public final InterestRow getInterest() {
        return this.interest;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InterestParentData)) {
            return false;
        }
        final InterestParentData interestParentData = (InterestParentData)o;
        // Both comparisons use areEqual, which tolerates null, so two instances with a null
        // interest and equal entities are equal.
        return Intrinsics.areEqual((Object)this.interestParentEntity, (Object)interestParentData.interestParentEntity) && Intrinsics.areEqual((Object)this.interest, (Object)interestParentData.interest);
    }
    
    @Override
    public int hashCode() {
        // A null interest contributes 0, matching equals, which treats two null interests as
        // equal. For example, an entity hash of 5 with no interest gives 5 * 31 + 0 = 155.
        final int hashCode = this.interestParentEntity.hashCode();
        final InterestRow interest = this.interest;
        int hashCode2;
        if (interest == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = interest.hashCode();
        }
        return hashCode * 31 + hashCode2;
    }
    
    @Override
    public String toString() {
        return "InterestParentData(interestParentEntity=" + this.interestParentEntity + ", interest=" + this.interest + ')';
    }
}
