/*
 * Immutable value type for a topic with an id, icon URL, sponsor, visible and nameShown flags, an
 * originId, a name with its EN, ES and ZH variants, and a bonaEventId. equals, hashCode and
 * toString all cover the same eleven fields in declaration order. Two instances are therefore
 * equal exactly when every field matches, with nulls compared safely. A second constructor fills
 * defaults from a bit mask before delegating to the main one.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TopicEntity {
    public final Long bonaEventId;
    public final String iconUrl;
    public final long id;
    public final String name;
    public final String nameEN;
    public final String nameES;
    public final String nameZH;
    /**
     * Boxed, so null is allowed and is distinct from false in equals and hashCode.
     */
    public final Boolean nameShown;
    public final String originId;
    public final String sponsorName;
    public final Boolean visible;

    /**
     * Stores every argument as given; no field is checked for null, so null is a legal value for
     * all reference fields.
     */
    public TopicEntity(long id, String iconUrl, String sponsorName, Boolean visible, Boolean nameShown, String originId, String name, String nameEN, String nameES, String nameZH, Long bonaEventId) {
        this.id = id;
        this.iconUrl = iconUrl;
        this.sponsorName = sponsorName;
        this.visible = visible;
        this.nameShown = nameShown;
        this.originId = originId;
        this.name = name;
        this.nameEN = nameEN;
        this.nameES = nameES;
        this.nameZH = nameZH;
        this.bonaEventId = bonaEventId;
    }

    public final Long getBonaEventId() {
        return this.bonaEventId;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNameEN() {
        return this.nameEN;
    }

    public final String getNameES() {
        return this.nameES;
    }

    @Override
    public boolean equals(Object obj) {
        // Same reference short-circuits. Otherwise a null or non-TopicEntity argument is unequal,
        // and the primitive id is compared before the ten nullable fields.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicEntity)) {
            return false;
        }
        TopicEntity topicEntity = (TopicEntity) obj;
        if (this.id != topicEntity.id) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and null versus non-null as unequal, and
        // otherwise uses equals.
        if (!Intrinsics.areEqual(this.iconUrl, topicEntity.iconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sponsorName, topicEntity.sponsorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.visible, topicEntity.visible)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameShown, topicEntity.nameShown)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originId, topicEntity.originId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, topicEntity.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameEN, topicEntity.nameEN)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameES, topicEntity.nameES)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameZH, topicEntity.nameZH)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bonaEventId, topicEntity.bonaEventId)) {
            return false;
        }
        return true;
    }

    public final String getOriginId() {
        return this.originId;
    }

    public final Boolean getNameShown() {
        return this.nameShown;
    }

    public final String getNameZH() {
        return this.nameZH;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain: start from the id hash, then for each field add its hash
        // (0 when null) and multiply by 31, except that bonaEventId is added last without
        // multiplying. Worked case: id 1 with every other field null gives 31 to the tenth power,
        // wrapped to int by overflow. Equal instances share all field values, so their hashes
        // match.
        int idHash = Long.hashCode(this.id) * 31;
        String iconUrl = this.iconUrl;
        int bonaEventIdHash = 0;
        int iconUrlHash = (idHash + (iconUrl == null ? 0 : iconUrl.hashCode())) * 31;
        String sponsorName = this.sponsorName;
        int sponsorNameHash = (iconUrlHash + (sponsorName == null ? 0 : sponsorName.hashCode())) * 31;
        Boolean visible = this.visible;
        int visibleHash = (sponsorNameHash + (visible == null ? 0 : visible.hashCode())) * 31;
        Boolean nameShown = this.nameShown;
        int nameShownHash = (visibleHash + (nameShown == null ? 0 : nameShown.hashCode())) * 31;
        String originId = this.originId;
        int originIdHash = (nameShownHash + (originId == null ? 0 : originId.hashCode())) * 31;
        String name = this.name;
        int nameHash = (originIdHash + (name == null ? 0 : name.hashCode())) * 31;
        String nameEN = this.nameEN;
        int nameENHash = (nameHash + (nameEN == null ? 0 : nameEN.hashCode())) * 31;
        String nameES = this.nameES;
        int nameESHash = (nameENHash + (nameES == null ? 0 : nameES.hashCode())) * 31;
        String nameZH = this.nameZH;
        int nameZHHash = (nameESHash + (nameZH == null ? 0 : nameZH.hashCode())) * 31;
        Long bonaEventId = this.bonaEventId;
        // bonaEventIdHash stays 0 when bonaEventId is null, matching the null rule used for the
        // other fields.
        if (bonaEventId != null) {
            bonaEventIdHash = bonaEventId.hashCode();
        }
        return nameZHHash + bonaEventIdHash;
    }

    public final String getSponsorName() {
        return this.sponsorName;
    }

    public final Boolean getVisible() {
        return this.visible;
    }

    @Override
    public String toString() {
        // Output has the form TopicEntity(id=..., iconUrl=..., ...), with null fields printed as
        // the word null.
        long id = this.id;
        String iconUrl = this.iconUrl;
        String sponsorName = this.sponsorName;
        Boolean visible = this.visible;
        Boolean nameShown = this.nameShown;
        String originId = this.originId;
        String name = this.name;
        String nameEN = this.nameEN;
        String nameES = this.nameES;
        String nameZH = this.nameZH;
        Long bonaEventId = this.bonaEventId;
        StringBuilder builder = new StringBuilder("TopicEntity(id=");
        builder.append(id);
        builder.append(", iconUrl=");
        builder.append(iconUrl);
        builder.append(", sponsorName=");
        builder.append(sponsorName);
        builder.append(", visible=");
        builder.append(visible);
        builder.append(", nameShown=");
        builder.append(nameShown);
        builder.append(", originId=");
        builder.append(originId);
        builder.append(", name=");
        builder.append(name);
        builder.append(", nameEN=");
        builder.append(nameEN);
        builder.append(", nameES=");
        builder.append(nameES);
        builder.append(", nameZH=");
        builder.append(nameZH);
        builder.append(", bonaEventId=");
        builder.append(bonaEventId);
        builder.append(")");
        return builder.toString();
    }

    // Applies defaults to every argument whose bit is set in the mask.
    public TopicEntity(long id, String iconUrl, String sponsorName, Boolean visible, Boolean nameShown, String originId, String name, String nameEN, String nameES, String nameZH, Long bonaEventId, int mask, DefaultConstructorMarker marker) {
        // No bit covers id, so it is always taken as passed. Bits 2 through 512 map to iconUrl
        // through nameZH in parameter order. Set string bits give null, bits 8 and 16 give
        // Boolean.FALSE for visible and nameShown, and bit 1024 gives 0L for bonaEventId. Example:
        // mask 1032 (8 plus 1024) yields visible FALSE and bonaEventId 0, with everything else as
        // passed.
        this(id, (mask & 2) != 0 ? null : iconUrl, (mask & 4) != 0 ? null : sponsorName, (mask & 8) != 0 ? Boolean.FALSE : visible, (mask & 16) != 0 ? Boolean.FALSE : nameShown, (mask & 32) != 0 ? null : originId, (mask & 64) != 0 ? null : name, (mask & 128) != 0 ? null : nameEN, (mask & 256) != 0 ? null : nameES, (mask & 512) != 0 ? null : nameZH, (mask & 1024) != 0 ? Long.valueOf(0L) : bonaEventId);
    }
}
