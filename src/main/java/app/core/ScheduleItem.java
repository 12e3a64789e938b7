/*
 * Row kinds for a schedule: five stateless markers (current time, divider, slot, time label,
 * vertical divider), each with a shared INSTANCE, plus an Event case that wraps a PlacedEvent. A
 * marker equals any instance of its own class and returns a fixed hash, so a newly built marker
 * still matches its INSTANCE. Event equality and hashing come only from the wrapped PlacedEvent.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScheduleItem {
    public ScheduleItem() {
    }

    /**
     * Constructor taking a Kotlin marker that delegates to the no-argument one; each subclass
     * calls it with null.
     */
    public ScheduleItem(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class CurrentTime extends ScheduleItem {
        /**
         * Shared instance; the constructor is public, so more instances can be made, and equals
         * treats them all as the same value.
         */
        public static final CurrentTime INSTANCE = new CurrentTime();

        public CurrentTime() {
            super(null);
        }

        public String toString() {
            return "CurrentTime";
        }

        public int hashCode() {
            // A constant hash gives every CurrentTime the same hash, matching the type-based
            // equals below.
            return -2001730539;
        }

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof CurrentTime);
        }
    }

    public static final class Divider extends ScheduleItem {
        public static final Divider INSTANCE = new Divider();

        public Divider() {
            super(null);
        }

        public String toString() {
            return "Divider";
        }

        public int hashCode() {
            return -505059640;
        }

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Divider);
        }
    }

    public static final class Event extends ScheduleItem {
        public final PlacedEvent placedEvent;

        /**
         * The wrapped event must be non-null; checkNotNullParameter rejects null and names the
         * parameter.
         */
        public Event(PlacedEvent placedEvent2) {
            super(null);
            Intrinsics.checkNotNullParameter(placedEvent2, "placedEvent");
            this.placedEvent = placedEvent2;
        }

        public final PlacedEvent getPlacedEvent() {
            return this.placedEvent;
        }

        public String toString() {
            return "Event(placedEvent=" + this.placedEvent + ")";
        }

        public int hashCode() {
            return this.placedEvent.hashCode();
        }

        /**
         * Two Events are equal exactly when their PlacedEvents are equal, so two wrappers around
         * equal placements collapse to one entry in a set.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Event)) {
                return false;
            }
            return Intrinsics.areEqual(this.placedEvent, ((Event) obj).placedEvent);
        }
    }

    public static final class Slot extends ScheduleItem {
        public static final Slot INSTANCE = new Slot();

        public Slot() {
            super(null);
        }

        public String toString() {
            return "Slot";
        }

        public int hashCode() {
            return 206163119;
        }

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Slot);
        }
    }

    public static final class TimeLabel extends ScheduleItem {
        public static final TimeLabel INSTANCE = new TimeLabel();

        public TimeLabel() {
            super(null);
        }

        public String toString() {
            return "TimeLabel";
        }

        public int hashCode() {
            return 1580079126;
        }

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof TimeLabel);
        }
    }

    public static final class VerticalDivider extends ScheduleItem {
        public static final VerticalDivider INSTANCE = new VerticalDivider();

        public VerticalDivider() {
            super(null);
        }

        public String toString() {
            return "VerticalDivider";
        }

        public int hashCode() {
            return 1820280690;
        }

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof VerticalDivider);
        }
    }
}
