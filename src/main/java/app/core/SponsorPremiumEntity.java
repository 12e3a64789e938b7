/*
 * Immutable value record for a sponsor premium: a required numeric id plus six nullable fields.
 * The mask constructor resolves defaulted arguments to null before delegating to the full
 * constructor. equals, hashCode and toString all cover the same seven fields in declaration order,
 * so two equal instances always hash alike.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SponsorPremiumEntity {
	/**
	 * The only field that cannot be null; every other field is boxed or a reference and may be
	 * null.
	 */
	public final long id;
	public final Long exhibitorId;
	public final String name;
	public final String description;
	public final String premiumType;
	public final String image;
	public final Long bonaEventId;

	/**
	 * Each mask bit nulls one argument: 2 exhibitorId, 4 name, 8 description, 16 premiumType, 32
	 * image and 64 bonaEventId, while id has no bit. For example, mask 6 drops exhibitorId and
	 * name and keeps the rest.
	 */
	public SponsorPremiumEntity(final long id, final Long exhibitorId, final String name, final String description, final String premiumType, final String image, final Long bonaEventId, final int mask, final DefaultConstructorMarker defaultConstructorMarker) {
		this(id, (mask & 2) != 0 ? null : exhibitorId, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? null : description, (mask & 16) != 0 ? null : premiumType, (mask & 32) != 0 ? null : image, (mask & 64) != 0 ? null : bonaEventId);
	}

	/**
	 * Stores the arguments as given, without null checks.
	 */
	public SponsorPremiumEntity(long id, Long exhibitorId, String name, String description, String premiumType, String image, Long bonaEventId) {
		this.id = id;
		this.exhibitorId = exhibitorId;
		this.name = name;
		this.description = description;
		this.premiumType = premiumType;
		this.image = image;
		this.bonaEventId = bonaEventId;
	}

	public final Long getBonaEventId() {
		return this.bonaEventId;
	}

	public final String getDescription() {
		return this.description;
	}

	public final Long getExhibitorId() {
		return this.exhibitorId;
	}

	public final long getId() {
		return this.id;
	}

	public final String getImage() {
		return this.image;
	}

	public final String getName() {
		return this.name;
	}

	public final String getPremiumType() {
		return this.premiumType;
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof SponsorPremiumEntity)) {
			return false;
		}
		final SponsorPremiumEntity sponsorPremiumEntity = (SponsorPremiumEntity) other;
		// Ids compare as primitives; the remaining fields go through areEqual, which treats two
		// nulls as equal.
		if (this.id != sponsorPremiumEntity.id) {
			return false;
		}
		if (!Intrinsics.areEqual(this.exhibitorId, sponsorPremiumEntity.exhibitorId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.name, sponsorPremiumEntity.name)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.description, sponsorPremiumEntity.description)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.premiumType, sponsorPremiumEntity.premiumType)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.image, sponsorPremiumEntity.image)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.bonaEventId, sponsorPremiumEntity.bonaEventId)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int hashCode = Long.hashCode(this.id);
		final Long exhibitorId = this.exhibitorId;
		// Starts at 0, so a null bonaEventId contributes nothing; the other nullable fields take 0
		// through explicit branches.
		int bonaEventIdHash = 0;
		int exhibitorIdHash;
		if (exhibitorId == null) {
			exhibitorIdHash = 0;
		} else {
			exhibitorIdHash = exhibitorId.hashCode();
		}
		final String name = this.name;
		int nameHash;
		if (name == null) {
			nameHash = 0;
		} else {
			nameHash = name.hashCode();
		}
		final String description = this.description;
		int descriptionHash;
		if (description == null) {
			descriptionHash = 0;
		} else {
			descriptionHash = description.hashCode();
		}
		final String premiumType = this.premiumType;
		int premiumTypeHash;
		if (premiumType == null) {
			premiumTypeHash = 0;
		} else {
			premiumTypeHash = premiumType.hashCode();
		}
		final String image = this.image;
		int imageHash;
		if (image == null) {
			imageHash = 0;
		} else {
			imageHash = image.hashCode();
		}
		final Long bonaEventId = this.bonaEventId;
		if (bonaEventId != null) {
			bonaEventIdHash = bonaEventId.hashCode();
		}
		// A fold with multiplier 31: with id 1 and every nullable field null it yields 31^6 =
		// 887503681, and larger values wrap through int overflow.
		return (((((hashCode * 31 + exhibitorIdHash) * 31 + nameHash) * 31 + descriptionHash) * 31 + premiumTypeHash) * 31 + imageHash) * 31 + bonaEventIdHash;
	}

	@Override
	public String toString() {
		final long id = this.id;
		final Long exhibitorId = this.exhibitorId;
		final String name = this.name;
		final String description = this.description;
		final String premiumType = this.premiumType;
		final String image = this.image;
		final Long bonaEventId = this.bonaEventId;
		// Null fields print as the text null, so an absent name and a name that reads "null"
		// render alike.
		final StringBuilder sb = new StringBuilder();
		sb.append("SponsorPremiumEntity(id=");
		sb.append(id);
		sb.append(", exhibitorId=");
		sb.append(exhibitorId);
		sb.append(", name=");
		sb.append(name);
		sb.append(", description=");
		sb.append(description);
		sb.append(", premiumType=");
		sb.append(premiumType);
		sb.append(", image=");
		sb.append(image);
		sb.append(", bonaEventId=");
		sb.append(bonaEventId);
		sb.append(")");
		return sb.toString();
	}
}
