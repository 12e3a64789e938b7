/*
 * Pairs a non-null session entity with display details for one row: track name and color, theme
 * name, location name and a favorite flag. Every string may be null. equals and hashCode cover the
 * same six fields, so they stay consistent, and two items are equal only when all six match.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SessionListItem {

    public final String locationName;

    public final String trackName;
    public final boolean isFavorite;

    public final SessionEntity session;

    public final String themeName;

    public final String trackColor;

    public SessionListItem(SessionEntity sessionEntity, String trackName, String trackColor, String themeName, String locationName, boolean isFavorite) {
        // Only the session is null-checked, and hashCode relies on this when it calls
        // session.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(sessionEntity, "session");
        this.session = sessionEntity;
        this.trackName = trackName;
        this.trackColor = trackColor;
        this.themeName = themeName;
        this.locationName = locationName;
        this.isFavorite = isFavorite;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionListItem)) {
            return false;
        }
        SessionListItem sessionListItem = (SessionListItem) obj;
        if (!Intrinsics.areEqual(this.session, sessionListItem.session) || !Intrinsics.areEqual(this.trackName, sessionListItem.trackName) || !Intrinsics.areEqual(this.trackColor, sessionListItem.trackColor) || !Intrinsics.areEqual(this.themeName, sessionListItem.themeName) || !Intrinsics.areEqual(this.locationName, sessionListItem.locationName) || this.isFavorite != sessionListItem.isFavorite) {
            return false;
        }
        return true;
    }

    public final String getTrackName() {
        return this.trackName;
    }

    public final String getThemeName() {
        return this.themeName;
    }

    public final String getLocationName() {
        return this.locationName;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash in constructor parameter order, with null strings counting as
        // 0. Two items that differ only in isFavorite therefore differ only in the last term.
        int iHashCode = this.session.hashCode() * 31;
        String trackName = this.trackName;
        int iHashCode2 = (iHashCode + (trackName == null ? 0 : trackName.hashCode())) * 31;
        String trackColor = this.trackColor;
        int iHashCode3 = (iHashCode2 + (trackColor == null ? 0 : trackColor.hashCode())) * 31;
        String themeName = this.themeName;
        int iHashCode4 = (iHashCode3 + (themeName == null ? 0 : themeName.hashCode())) * 31;
        String locationName = this.locationName;
        return ((iHashCode4 + (locationName != null ? locationName.hashCode() : 0)) * 31) + Boolean.hashCode(this.isFavorite);
    }

    public final SessionEntity getSession() {
        return this.session;
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    @Override
    public String toString() {
        // The label reads SessionListItemDbo rather than the class name, so searches of logged
        // output must use that text.
        return "SessionListItemDbo(session=" + this.session + ", trackName=" + this.trackName + ", trackColor=" + this.trackColor + ", themeName=" + this.themeName + ", locationName=" + this.locationName + ", isFavorite=" + this.isFavorite + ")";
    }
}
