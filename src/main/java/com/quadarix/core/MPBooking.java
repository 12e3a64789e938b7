package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Class representing an entry in the QuadaRix Booking system
 */
public class MPBooking {

    /**
     * These SerializedName keys (id, fromUtc, toUtc, inviteList, ...) name the JSON fields.
     * MPBookingDeserializer below reads the same keys by hand, so a key change must be made in
     * both places.
     */
    @SerializedName("id") @Nullable
    String bookingId;

    /**
     * Has no JSON key annotation. It is filled from "location" by the deserializer or by
     * Builder.setLocation.
     */
    MPLocation location;

    @SerializedName("locationId") @Nullable
    String locationId;

    @SerializedName("fromUtc") @Nullable
    Date startTime;

    @SerializedName("toUtc") @Nullable
    Date endTime;

    @SerializedName("inviteList") @Nullable
    String[] participants;

    @SerializedName("title") @Nullable
    String title;

    @SerializedName("description") @Nullable
    String description;

    @SerializedName("managed") @Nullable
    Boolean managed;

    public MPBooking() { }

    /**
     * Shallow copy: the Dates, the participants array and the location are shared with other, so a
     * change to one of them through either booking shows in both.
     */
    public MPBooking(MPBooking other) {
        bookingId = other.bookingId;
        location = other.location;
        locationId = other.locationId;
        startTime = other.startTime;
        endTime = other.endTime;
        participants = other.participants;
        title = other.title;
        description = other.description;
        managed = other.managed;
    }

    /**
     * Gets the booking id
     *
     * @return MPBookingID
     */
    @Nullable
    public String getBookingID() {
        return bookingId;
    }

    /**
     * Gets the booking description
     *
     * @return The description
     */
    @Nullable
    public String getDescription() {
        return description;
    }

    /**
     * Gets the booking end time
     *
     * @return The end date
     */
    @Nullable
    public Date getEndTime() {
        return endTime;
    }

    /**
     * Gets a flag indicating whether the booking is managed
     *
     * @return true if so. false if not.
     */
    @Nullable
    public Boolean getIsManaged() {
        return managed;
    }

    /**
     * Gets the booking location
     *
     * @return MPLocation object
     */
    @Nullable
    public MPLocation getLocation() {
        return location;
    }

    /**
     * Gets the location id
     *
     * @return MPLocationID
     */
    @Nullable
    public String getLocationID() {
        return locationId;
    }

    /**
     * Gets the participants
     *
     * @return A String[]
     */
    @Nullable
    public String[] getParticipants() {
        return participants;
    }

    /**
     * Gets the booking start time
     *
     * @return The start date
     */
    @Nullable
    public Date getStartTime() {
        return startTime;
    }

    /**
     * Gets the booking title
     *
     * @return The title
     */
    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * Builder class for MPBooking instances.
     * You can instantiate this class with {@link MPBooking.Builder#Builder()},
     * and you will receive a newly created MPBooking object with default values.
     */
    public static class Builder {

        private final MPBooking b;

        public Builder() {
            b = new MPBooking();
        }

        /**
         * Keeps orig itself, not a copy. Every setter writes into orig and build() returns a copy
         * of it, so a caller who still holds orig will see it change.
         */
        public Builder(@NonNull MPBooking orig) {
            b = orig;
        }

        /**
         * Creates and returns a {@link MPBooking} with the current properties of the Builder.
         *
         * @return MPBooking
         * @see MPBooking
         */
        @NonNull
        public MPBooking build() {
            return new MPBooking(b);
        }

        /**
         * Assigns a booking id to the resulting {@link MPBooking} object
         *
         * @param id The booking id
         *
         * @return This builder
         */
        @NonNull
        public Builder setBookingID(@Nullable String id) {
            b.bookingId = id;
            return this;
        }

        /**
         * Assigns a description to the resulting {@link MPBooking} object
         *
         * @param desc The description
         *
         * @return This builder
         */
        @NonNull
        public Builder setDescription(@Nullable String desc) {
            b.description = desc;
            return this;
        }

        /**
         * Assigns an end time to the resulting {@link MPBooking} object
         *
         * @param dt The time with which to end the booking
         *
         * @return This builder
         */
        @NonNull
        public Builder setEndTime(@Nullable Date dt) {
            b.endTime = dt;
            return this;
        }

        /**
         * Assigns a location to the resulting {@link MPBooking} object
         *
         * @param loc The location
         *
         * @return This builder
         */
        @NonNull
        public Builder setLocation(@Nullable MPLocation loc) {
            // Also takes locationId from the location so the two agree. A null location clears the
            // id as well.
            b.location = loc;
            b.locationId = (loc != null) ? loc.getLocationId() : null;
            return this;
        }

        /**
         * Assigns a location id to the resulting {@link MPBooking} object
         *
         * @param id The location id
         *
         * @return This builder
         */
        @NonNull
        public Builder setLocationID(@Nullable String id) {
            b.locationId = id;
            // Drops a location whose id differs from the new id, keeping location and locationId
            // consistent. A location with an equal id is kept.
            if (b.location != null && !b.location.getLocationId().equals(id)) {
                b.location = null;
            }
            return this;
        }

        /**
         * Assigns a participant list to the resulting {@link MPBooking} object
         *
         * @param p The participants
         *
         * @return This builder
         */
        @NonNull
        public Builder setParticipants(@Nullable String[] p) {
            b.participants = p;
            return this;
        }

        /**
         * Assigns a start time to the resulting {@link MPBooking} object
         *
         * @param dt The time with which to start the booking
         *
         * @return This builder
         */
        @NonNull
        public Builder setStartTime(@Nullable Date dt) {
            b.startTime = dt;
            return this;
        }

        /**
         * Assigns a time span to the resulting {@link MPBooking} object
         *
         * @param begin The time with which to start the booking
         * @param end   The time with which to end the booking
         *
         * @return This builder
         */
        @NonNull
        public Builder setTimespan(@Nullable Date begin, @Nullable Date end) {
            b.startTime = begin;
            b.endTime = end;
            return this;
        }

        /**
         * Assigns a title to the resulting {@link MPBooking} object
         *
         * @param t The booking title
         *
         * @return This builder
         */
        @NonNull
        public Builder setTitle(@Nullable String t) {
            b.title = t;
            return this;
        }
    }

    /**
     * The JSON parser for MPBooking instances, so you can conveniently load/parse a MPBooking from a JSON string.
     */
    public static class MPBookingDeserializer implements JsonDeserializer<MPBooking> {

        /**
         * Each field is read only when its key is present, and a missing key leaves the field null
         * instead of failing. Keys not listed here are ignored.
         */
        @Override
        public MPBooking deserialize(JsonElement json, Type typeOf, JsonDeserializationContext context) {

            // Arrays, primitives and JSON null are rejected here with JsonParseException, before
            // any field is read.
            if (!json.isJsonObject()) {
                throw new JsonParseException("Expected JsonObject");
            }

            MPBooking b = new MPBooking();

            JsonObject jo = json.getAsJsonObject();

            b.bookingId = jo.has("id") ? context.deserialize(jo.get("id"), String.class) : null;
            b.locationId = jo.has("locationId") ? context.deserialize(jo.get("locationId"), String.class) : null;
            b.startTime = jo.has("fromUtc") ? context.deserialize(jo.get("fromUtc"), Date.class) : null;
            b.endTime = jo.has("toUtc") ? context.deserialize(jo.get("toUtc"), Date.class) : null;
            b.participants = jo.has("inviteList") ? context.deserialize(jo.get("inviteList"), String[].class) : null;
            b.title = jo.has("title") ? context.deserialize(jo.get("title"), String.class) : null;
            b.description = jo.has("description") ? context.deserialize(jo.get("description"), String.class) : null;
            b.managed = jo.has("managed") ? context.deserialize(jo.get("managed"), Boolean.class) : null;
            // The nested location is parsed through the context, so whatever MPLocation handling
            // is registered there applies.
            b.location = jo.has("location") ? context.deserialize(jo.get("location"), MPLocation.class) : null;

            return b;
        }
    }
}
