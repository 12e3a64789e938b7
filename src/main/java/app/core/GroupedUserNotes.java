/*
 * Value class holding four final lists of UserNote, one each for sessions, speakers, exhibitors
 * and attendees. equals, hashCode and toString are all computed from those four lists. The
 * constructor rejects a null list through Kotlin's parameter checks. EMPTY is a shared instance
 * whose four lists are empty, reachable both statically and through Companion.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class GroupedUserNotes {

	public static final Companion Companion = new Companion();

	public final List<UserNote> sessionNotes;

	public final List<UserNote> speakerNotes;

	public final List<UserNote> exhibitorNotes;

	public final List<UserNote> attendeeNotes;

	public static final int maxSize = 8;

	public static final GroupedUserNotes EMPTY = new GroupedUserNotes(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());

	public GroupedUserNotes(List<UserNote> sessionNotes, List<UserNote> speakerNotes, List<UserNote> exhibitorNotes, List<UserNote> attendeeNotes) {
		super();

		// Throws if any list is null, naming the parameter. This guarantees that hashCode and the
		// getters never see a null field.
		Intrinsics.checkNotNullParameter(sessionNotes, "sessionNotes");
		Intrinsics.checkNotNullParameter(speakerNotes, "speakerNotes");
		Intrinsics.checkNotNullParameter(exhibitorNotes, "exhibitorNotes");
		Intrinsics.checkNotNullParameter(attendeeNotes, "attendeeNotes");
		this.sessionNotes = sessionNotes;
		this.speakerNotes = speakerNotes;
		this.exhibitorNotes = exhibitorNotes;
		this.attendeeNotes = attendeeNotes;
	}

	public List<UserNote> getAttendeeNotes() {
		return this.attendeeNotes;
	}

	public List<UserNote> getExhibitorNotes() {
		return this.exhibitorNotes;
	}

	public List<UserNote> getSessionNotes() {
		return this.sessionNotes;
	}

	public List<UserNote> getSpeakerNotes() {
		return this.speakerNotes;
	}

	/**
	 * Compares the four lists in declaration order with Intrinsics.areEqual, a null-safe equals.
	 * The first mismatch returns false.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (!(o instanceof GroupedUserNotes)) {
			return false;
		}

		GroupedUserNotes other = (GroupedUserNotes) o;

		if (!Intrinsics.areEqual(this.sessionNotes, other.sessionNotes)) {
			return false;
		}

		if (!Intrinsics.areEqual(this.speakerNotes, other.speakerNotes)) {
			return false;
		}

		if (!Intrinsics.areEqual(this.exhibitorNotes, other.exhibitorNotes)) {
			return false;
		}

		if (!Intrinsics.areEqual(this.attendeeNotes, other.attendeeNotes)) {
			return false;
		}

		return true;
	}

	/**
	 * Combines the four list hashes with multiplier 31: ((s*31+sp)*31+ex)*31+at. It agrees with
	 * equals because both use the same lists.
	 */
	@Override
	public int hashCode() {
		int sessionHash = this.sessionNotes.hashCode();
		return (((sessionHash * 0x1F + this.speakerNotes.hashCode()) * 0x1F + this.exhibitorNotes.hashCode()) * 0x1F + this.attendeeNotes.hashCode());
	}

	/**
	 * For EMPTY this yields GroupedUserNotes(sessionNotes=[], speakerNotes=[], exhibitorNotes=[],
	 * attendeeNotes=[]).
	 */
	@Override
	public String toString() {
		List<UserNote> sessions = this.sessionNotes;
		List<UserNote> speakers = this.speakerNotes;
		List<UserNote> exhibitors = this.exhibitorNotes;
		List<UserNote> attendees = this.attendeeNotes;
		StringBuilder builder = new StringBuilder("GroupedUserNotes(sessionNotes=");
		builder.append(sessions);
		builder.append(", speakerNotes=");
		builder.append(speakers);
		builder.append(", exhibitorNotes=");
		builder.append(exhibitors);
		builder.append(", attendeeNotes=");
		builder.append(attendees);
		builder.append(")");
		return builder.toString();
	}

	/**
	 * @return the EMPTY
	 */
	public static GroupedUserNotes getEMPTY() {
		return EMPTY;
	}

	/**
	 * Singleton reached through the static Companion field. Its getEMPTY returns the same EMPTY
	 * instance as the static getter.
	 */
	public static final class Companion {
		public Companion() {
			super();
		}

		public final GroupedUserNotes getEMPTY() {
			return GroupedUserNotes.getEMPTY();
		}
	}

}
