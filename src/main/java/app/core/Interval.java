package app.core;

public interface Interval {
	Instant2 getStart();

	Instant2 getEnd();

	default boolean overlaps(Interval other) {
		NullChecks.checkParameter(other, "other");
		// Comparisons are strict, so intervals that only touch at an endpoint do not overlap.
		return getStart().compareTo(other.getEnd()) < 0 && getEnd().compareTo(other.getStart()) > 0;
	}
}
