/*
 * Describes a span of local times, and overlaps treats intervals as half-open: 9:00–10:00 and
 * 10:00–11:00 do not overlap, because 10:00 > 10:00 is false.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.datetime.LocalTime;

public interface Interval {
	LocalTime getStart();

	LocalTime getEnd();

	default boolean overlaps(Interval other) {
		Intrinsics.checkNotNullParameter(other, "other");
		return getStart().compareTo(other.getEnd()) < 0 && getEnd().compareTo(other.getStart()) > 0;
	}
}
