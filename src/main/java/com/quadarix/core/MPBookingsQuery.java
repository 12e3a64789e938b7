package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

/**
 * Class for querying existing pre-bookings in a QuadaRix booking system
 */
public class MPBookingsQuery {

    /**
     * Not null-checked here, but every getter reads through it.
     */
    private BookingsQueryCriteria criteria;

    /**
     * c is stored as given, not copied. Builder.build passes its own copy.
     */
    public MPBookingsQuery(BookingsQueryCriteria c) {
        criteria = c;
    }

    /**
     * Returns the query time span's end time
     *
     * @return The time
     */
    @Nullable
    public Date getEndTime() {
        return criteria.endTime;
    }

    /**
     * Returns the location to restrict the query to
     *
     * @return The location
     */
    @Nullable
    public MPLocation getLocation() {
        return criteria.location;
    }

    /**
     * Returns the id of the user for whom to find bookings
     *
     * @return The user ID
     */
    @Nullable
    public String getOwnerID() {
        return criteria.ownerId;
    }

    /**
     * Returns the query's time span start time
     *
     * @return The time
     */
    @Nullable
    public Date getStartTime() {
        return criteria.startTime;
    }

    /**
     * The fields are public, so whoever holds a criteria object can change it after passing it to
     * the MPBookingsQuery constructor, which does not copy it.
     */
    public static class BookingsQueryCriteria {
        public MPLocation location;
        public String ownerId;
        public Date startTime;
        public Date endTime;

        public BookingsQueryCriteria() {}

        /**
         * Shallow copy: the location and Date objects are shared with c.
         */
        public BookingsQueryCriteria(BookingsQueryCriteria c) {
            location = c.location;
            ownerId = c.ownerId;
            startTime = c.startTime;
            endTime = c.endTime;
        }
    }

    /**
     * Builder class for MPBookingsQuery instances.
     * <p>
     * You can instantiate this class with {@link Builder#Builder()},
     * and you will receive a newly created MPBookingsQuery object with default values.
     */
    public static class Builder {

        private final BookingsQueryCriteria criteria = new BookingsQueryCriteria();

        /**
         * Creates and returns a {@link MPBookingsQuery} with the current properties of the Builder.
         *
         * @return MPBookingsQuery
         * @see MPBookingsQuery
         */
        @Nullable
        public MPBookingsQuery build() {

            // At least one of the four criteria must be set, and any single one is enough, for
            // example only an owner id. With none, build() returns null.
            boolean ok = criteria.startTime != null || criteria.endTime != null || criteria.ownerId != null || criteria.location != null;
            if (!ok) {
                return null;
            }

            return new MPBookingsQuery(new BookingsQueryCriteria(criteria));
        }

        /**
         * Assigns an end time to constrain all matching bookings into
         *
         * @param d The end time
         *
         * @return This builder
         */
        @NonNull
        public Builder setEndTime(@Nullable Date d) {
            criteria.endTime = d;
            return this;
        }

        /**
         * Assigns a location to constrain the search to
         *
         * @param loc The location to constrain into
         *
         * @return This builder
         */
        @NonNull
        public Builder setLocation(@Nullable MPLocation loc) {
            criteria.location = loc;
            return this;
        }

        /**
         * Assigns an owner id to find bookings for
         *
         * @param id The user id to find owned bookings for
         *
         * @return This builder
         */
        @NonNull
        public Builder setOwnerId(@Nullable String id) {
            criteria.ownerId = id;
            return this;
        }

        /**
         * Assigns a start time to constrain all matching bookings into
         *
         * @param d The start time
         *
         * @return This builder
         */
        @NonNull
        public Builder setStartTime(@Nullable Date d) {
            criteria.startTime = d;
            return this;
        }

        /**
         * Assigns a start/end time span within which to find bookings
         *
         * @param start The start time
         * @param end   The end time
         *
         * @return This builder
         */
        @NonNull
        public Builder setTimespan(@Nullable Date start, @Nullable Date end) {
            // Overwrites both times, including with null.
            criteria.startTime = start;
            criteria.endTime = end;
            return this;
        }
    }
}
