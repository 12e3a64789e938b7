/*
 * Pairs a required message entity with a required exhibitor row in final fields. It gives value
 * equality, a hash and a readable string over the two.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class RelationAttributesExhibitorData {
    public final ExhibitorRow exhibitor;
    public final MessageEntity relationAttributesExhibitorEntity;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelationAttributesExhibitorData)) {
            return false;
        }
        RelationAttributesExhibitorData relationAttributesExhibitorData = (RelationAttributesExhibitorData) obj;
        // Both fields must be equal; the entity is compared first, then the exhibitor.
        return Intrinsics.areEqual(this.relationAttributesExhibitorEntity, relationAttributesExhibitorData.relationAttributesExhibitorEntity) && Intrinsics.areEqual(this.exhibitor, relationAttributesExhibitorData.exhibitor);
    }

    @Override
    public int hashCode() {
        // Neither field can be null, so no null check is needed. With hashes 2 and 5 the result is
        // 2*31+5 = 67.
        return (this.relationAttributesExhibitorEntity.hashCode() * 31) + this.exhibitor.hashCode();
    }

    @Override
    public String toString() {
        return "RelationAttributesExhibitorData(relationAttributesExhibitorEntity=" + this.relationAttributesExhibitorEntity + ", exhibitor=" + this.exhibitor + ")";
    }

    public RelationAttributesExhibitorData(MessageEntity messageEntity, ExhibitorRow exhibitorEntity) {
        // A null for either argument throws here, at construction, which is what lets hashCode
        // call both fields directly.
        Intrinsics.checkNotNullParameter(messageEntity, "relationAttributesExhibitorEntity");
        Intrinsics.checkNotNullParameter(exhibitorEntity, "exhibitor");
        this.relationAttributesExhibitorEntity = messageEntity;
        this.exhibitor = exhibitorEntity;
    }

    /**
     * Only the entity has an accessor; the exhibitor is read through its public field.
     */
    public final MessageEntity getRelationAttributesExhibitorEntity() {
        return this.relationAttributesExhibitorEntity;
    }
}
