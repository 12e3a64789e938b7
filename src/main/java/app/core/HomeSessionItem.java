/*
 * Immutable value describing one session entry for a home list, with field-by-field equality, a
 * matching hash and a readable toString. Title, track, time interval and image URL must be
 * non-null. The location icon URL and the favorite flag may be null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class HomeSessionItem {

	public final long id;

	public final String title;

	public final String track;

	public final String timeInterval;

	/**
	 * May be null. equals treats null as its own value, and hashCode hashes it to 0.
	 */
	public final String locationIconUrl;

	/**
	 * A nullable Boolean, so it has three states: true, false or null.
	 */
	public final Boolean isFavorite;

	public final String imageUrl;

	public HomeSessionItem(long id, String title, String track, String timeInterval, String locationIconUrl, Boolean isFavorite, String imageUrl) {
		// Throws at construction if a required string is null, which lets hashCode call hashCode
		// on those strings directly.
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(track, "track");
		Intrinsics.checkNotNullParameter(timeInterval, "timeInterval");
		Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
		this.id = id;
		this.title = title;
		this.track = track;
		this.timeInterval = timeInterval;
		this.locationIconUrl = locationIconUrl;
		this.isFavorite = isFavorite;
		this.imageUrl = imageUrl;
	}

	public final long getId() {
		return id;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final String getLocationIconUrl() {
		return locationIconUrl;
	}

	public final String getTimeInterval() {
		return timeInterval;
	}

	public final String getTitle() {
		return title;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof HomeSessionItem)) {
			return false;
		}
		HomeSessionItem other = (HomeSessionItem) obj;
		if (id != other.id) {
			return false;
		}
		// Intrinsics.areEqual compares with equals and accepts null on either side.
		if (!Intrinsics.areEqual(title, other.title)) {
			return false;
		}
		if (!Intrinsics.areEqual(track, other.track)) {
			return false;
		}
		if (!Intrinsics.areEqual(timeInterval, other.timeInterval)) {
			return false;
		}
		if (!Intrinsics.areEqual(locationIconUrl, other.locationIconUrl)) {
			return false;
		}
		if (!Intrinsics.areEqual(isFavorite, other.isFavorite)) {
			return false;
		}
		if (!Intrinsics.areEqual(imageUrl, other.imageUrl)) {
			return false;
		}
		return true;
	}

	public final String getTrack() {
		return track;
	}

	public final Boolean getFavorite() {
		return isFavorite;
	}

	@Override
	public int hashCode() {
		// Combines the fields with multiplier 31 in declaration order, the same fields equals
		// checks, so equal items hash equally.
		int result = (Long.hashCode(id) * 31 + title.hashCode()) * 31 + track.hashCode();
		result = result * 31 + timeInterval.hashCode();
		String locationIconUrl = this.locationIconUrl;
		// A null optional field contributes 0 before the next multiply.
		result = result * 31 + (locationIconUrl == null ? 0 : locationIconUrl.hashCode());
		Boolean isFavorite = this.isFavorite;
		return (result * 31 + (isFavorite != null ? isFavorite.hashCode() : 0)) * 31 + imageUrl.hashCode();
	}

	@Override
	public String toString() {
		long id = this.id;
		String title = this.title;
		String track = this.track;
		String timeInterval = this.timeInterval;
		String locationIconUrl = this.locationIconUrl;
		Boolean isFavorite = this.isFavorite;
		String imageUrl = this.imageUrl;
		return "HomeSessionItem(id=" + id + ", title=" + title + ", track=" + track + ", timeInterval=" + timeInterval + ", locationIconUrl=" + locationIconUrl + ", isFavorite=" + isFavorite + ", imageUrl=" + imageUrl + ")";
	}
}
