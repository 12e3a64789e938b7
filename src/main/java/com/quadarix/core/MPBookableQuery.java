package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

/**
 * Class for querying all available MPLocations available for booking/reservation 
 * at a specific time
 */
public class MPBookableQuery {

    /**
     * Replaced by the constructor's argument. Every getter reads through this object, so it must
     * not be null.
     */
    private BookableQueryCriteria criteria = new BookableQueryCriteria();

    /**
     * c is kept as given, not copied. Builder.build passes a fresh copy, so the query is not tied
     * to the builder. A null c makes every getter throw.
     */
    public MPBookableQuery(BookableQueryCriteria c) {
        criteria = c;
    }

    /**
     * Returns the building to restrict the availability search to
     *
     * @return The building
     */
    @Nullable
    public MPBuilding getBuilding() {
        return criteria.building;
    }

    /**
     * Returns the category of locations to find availability for 
     *
     * @return The category
     */
    @Nullable
    public String getCategory() {
        return criteria.category;
    }

    /**
     * Returns the end time for the listed locations to be available
     *
     * @return The time at which the listed locations must be available
     */
    @Nullable
    public Date getEndTime() {
        return criteria.endTime;
    }

    /**
     * Returns the floor index to restrict the availability search to
     *
     * @return The floor index
     */
    @Nullable
    public Integer getFloorIndex() {
        return criteria.floorIndex;
    }

    /**
     * Returns the location to restrict the availability search around
     *
     * @return The location
     */
    @Nullable
    public MPLocation getLocation() {
        return criteria.location;
    }

    /**
     * Returns the type of locations to find availability for
     *
     * @return The type
     */
    @Nullable
    public String getLocationType() {
        return criteria.locationType;
    }

    /**
     * Returns the start time for the listed locations to be available
     *
     * @return The time at which the listed locations must be available
     */
    @Nullable
    public Date getStartTime() {
        return criteria.startTime;
    }

    /**
     * Returns the venue to restrict the availability search to
     *
     * @return The venue
     */
    @Nullable
    public MPVenue getVenue() {
        return criteria.venue;
    }

    /**
     * Holds the raw query fields. They are package-private, so only code in this package, such as
     * Builder, fills them in. Any field may be null, which leaves that part of the search
     * unrestricted.
     */
    public static class BookableQueryCriteria {
        Date startTime;
        Date endTime;
        MPVenue venue;
        MPBuilding building;
        Integer floorIndex;
        MPLocation location;
        String category;
        String locationType;

        public BookableQueryCriteria() {}

        /**
         * Shallow copy: the Date, venue, building and location objects are shared with c, and only
         * the field slots are separate.
         */
        public BookableQueryCriteria(BookableQueryCriteria c) {
            startTime = c.startTime;
            endTime = c.endTime;
            venue = c.venue;
            building = c.building;
            floorIndex = c.floorIndex;
            location = c.location;
            category = c.category;
            locationType = c.locationType;
        }
    }

    /**
     * Builder class for MPBookableQuery instances.
     * <p>
     * You can instantiate this class with {@link MPBookableQuery.Builder#Builder()},
     * and you will receive a newly created MPBookableQuery object with default values.
     */
    public static class Builder {

        /**
         * Every setter changes this object and build() copies it, so setting values after build()
         * does not alter queries already built.
         */
        private final BookableQueryCriteria criteria = new BookableQueryCriteria();

        /**
         * Creates and returns a {@link MPBookableQuery} with the current properties of the Builder.
         *
         * @return MPBookableQuery
         * @see MPBookableQuery
         */
        @Nullable
        public MPBookableQuery build() {
            // A query needs a start time or an end time, and either one alone is enough. With
            // neither, build() returns null instead of a query, so callers must check the result.
            if (criteria.startTime == null && criteria.endTime == null) {
                return null;
            }
            return new MPBookableQuery(new BookableQueryCriteria(criteria));
        }

        /**
         * Assigns a building beneath which to look for availability
         *
         * @param b The building to use
         *
         * @return This builder
         */
        @NonNull
        public Builder setBuilding(@Nullable MPBuilding b) {
            criteria.building = b;
            return this;
        }

        /**
         * Assigns a location category for which to find availability
         *
         * @param s The category to use
         *
         * @return This builder
         */
        @NonNull
        public Builder setCategory(@Nullable String s) {
            criteria.category = s;
            return this;
        }

        /**
         * Assigns an end time for which location availability is of interest
         *
         * @param d The end time to use
         *
         * @return This builder
         */
        @NonNull
        public Builder setEndTime(@Nullable Date d) {
            criteria.endTime = d;
            return this;
        }

        /**
         * Assigns a floor index to restrict the availability search to
         *
         * @param i The floor index to use
         *
         * @return This builder
         */
        @NonNull
        public Builder setFloorIndex(@Nullable Integer i) {
            criteria.floorIndex = i;
            return this;
        }

        /**
        * Assigns a location to restrict the availability search to
        *
        * @param l The location
        *
        * @return This builder
        */
        @NonNull
        public Builder setLocation(@Nullable MPLocation l) {
            criteria.location = l;
            return this;
        }

        /**
        * Assigns a location type for which to find availability
        *
        * @param s String
        *
        * @return This builder
        */
        @NonNull
        public Builder setLocationType(@Nullable String s) {
            criteria.locationType = s;
            return this;
        }

        /**
        * Assigns a start time for which location availability is of interest
        *
        * @param d The start time to use
        *
        * @return This builder
        */
        @NonNull
        public Builder setStartTime(@Nullable Date d) {
            criteria.startTime = d;
            return this;
        }

        /**
        * Assigns a time span for which location availability is of interest
        *
        * @param start The start time to use
        * @param end The end time to use
        *
        * @return This builder
        */
        @NonNull
        public Builder setTimespan(@Nullable Date start, @Nullable Date end) {
            // Overwrites both times, including with null. Passing two nulls makes build() return
            // null.
            criteria.startTime = start;
            criteria.endTime = end;
            return this;
        }

        /**
        * Assigns a venue into which to restrict the availability search
        *
        * @param v The venue
        *
        * @return This builder
        */
        @NonNull
        public Builder setVenue(@Nullable MPVenue v) {
            criteria.venue = v;
            return this;
        }
    }
}
