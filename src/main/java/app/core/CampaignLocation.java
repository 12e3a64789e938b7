/*
 * Immutable value that holds a numeric id, a name and a link screen. Equality and hashing cover
 * all three fields. Either string may be null, and two nulls count as equal.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CampaignLocation {
    public final long id;
    public final String name;
    public final String linkScreen;

    public CampaignLocation(long id, String name, String linkScreen) {
        this.id = id;
        this.name = name;
        this.linkScreen = linkScreen;
    }

    public final long getId() {
        return this.id;
    }

    public final String getLinkScreen() {
        return this.linkScreen;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Fields are compared in the order id, name, linkScreen, and the first mismatch returns false.
     * Intrinsics.areEqual treats two null strings as equal, so two locations that differ only by
     * both lacking a name are equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CampaignLocation)) {
            return false;
        }
        CampaignLocation campaignLocation = (CampaignLocation) other;
        if (this.id != campaignLocation.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, campaignLocation.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkScreen, campaignLocation.linkScreen)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the usual 31-multiplier fold, with 0 for a null string. For example, id 1 with both
     * strings null gives 1*31 = 31, then (31+0)*31 = 961, then 961+0 = 961.
     */
    public int hashCode() {
        int hashCode = Long.hashCode(this.id) * 31;
        String name = this.name;
        int hashCode2 = (hashCode + (name == null ? 0 : name.hashCode())) * 31;
        String linkScreen = this.linkScreen;
        return hashCode2 + (linkScreen != null ? linkScreen.hashCode() : 0);
    }

    /**
     * The printed prefix is CampaignLocationEntity, so log text shows that label rather than the
     * class name.
     */
    public String toString() {
        return "CampaignLocationEntity(id=" + this.id + ", name=" + this.name + ", linkScreen=" + this.linkScreen + ")";
    }
}
