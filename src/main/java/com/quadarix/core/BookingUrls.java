/*
 * Builds the booking service's endpoint URLs for a customer and turns a booking into the JSON body
 * sent to it. Each URL starts from the same base path with the customer id, then adds a fixed
 * suffix and query parameters read from a query or booking object. Times pass through
 * DateUtils.formatDate with the "ISO8601" pattern, both in URLs and in the body. Methods that need
 * certain query values return null when those are absent rather than build a partial URL.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

abstract class BookingUrls {
    public static String getBookableUrl(String customerID) {
        String url;
        url = (String.format("https://booking.example/%s/api/booking", customerID)) + "/bookable";
        return url;
    }

    /**
     * Returns null unless the query and both its start and end times are set; a query with only
     * times yields ".../available?fromUtc=...&toUtc=...".
     */
    public static String getAvailableUrl(MPBookableQuery query, String customerID){
        String url = null;
        if (query != null &&
                query.getStartTime() != null && query.getEndTime() != null
        ) {
            url = (String.format("https://booking.example/%s/api/booking", customerID)) + "/available";
            url = url.concat(String.format("?fromUtc=%s", DateUtils.formatDate(query.getStartTime(), "ISO8601")));
            url = url.concat(String.format("&toUtc=%s", DateUtils.formatDate(query.getEndTime(), "ISO8601")));

            // Each optional filter is appended only when present, in the order venue, floor,
            // building, room, category, location type; venue and building send their
            // administrative id, and room sends the location id.
            if (query.getVenue() != null) {
                url = url.concat(String.format("&venue=%s", query.getVenue().getAdministrativeId()));
            }

            if (query.getFloorIndex() != null) {
                url = url.concat(String.format("&floor=%s", query.getFloorIndex()));
            }

            if (query.getBuilding() != null) {
                url = url.concat(String.format("&building=%s", query.getBuilding().getAdministrativeId()));
            }

            if (query.getLocation() != null) {
                url = url.concat(String.format("&room=%s", query.getLocation().getLocationId()));
            }

            if (query.getCategory() != null) {
                url = url.concat(String.format("&category=%s", query.getCategory()));
            }

            if (query.getLocationType() != null) {
                url = url.concat(String.format("&locationType=%s", query.getLocationType()));
            }
        }
        return url;
    }

    /**
     * Returns null when the query is null or has none of start, end, owner and location set. An
     * owner id takes precedence over a location, so a query with both asks for the user's
     * bookings.
     */
    public static String getBookingsUrl(MPBookingsQuery query, String customerID){
        if (query == null || (query.getStartTime() == null && query.getEndTime() == null && query.getOwnerID() == null && query.getLocation() == null)) {
            return null;
        }

        if (query.getOwnerID() != null) {
            return (String.format("https://booking.example/%s/api/booking", customerID)).concat("/userbookings").
                    concat(String.format("?fromUtc=%s", DateUtils.formatDate(query.getStartTime(), "ISO8601"))).
                    concat(String.format("&toUtc=%s", DateUtils.formatDate(query.getEndTime(), "ISO8601"))).
                    concat(String.format("&userId=%s", query.getOwnerID()));
        } else if (query.getLocation() != null) {
            return (String.format("https://booking.example/%s/api/booking", customerID)).concat("/locationbookings").
                    concat(String.format("?fromUtc=%s", DateUtils.formatDate(query.getStartTime(), "ISO8601"))).
                    concat(String.format("&toUtc=%s", DateUtils.formatDate(query.getEndTime(), "ISO8601"))).
                    concat(String.format("&locationId=%s", query.getLocation().getLocationId()));
        }
        // Reached when only times are set, which is not enough to choose either endpoint.
        return null;
    }

    public static String getBookingUrl(MPBooking booking, String clientID) {
        String url;

        url = String.format("https://booking.example/%s/api/booking", clientID);
        return url;
    }

    /**
     * Wraps the booking in BookingBody so its fields map to the expected JSON keys, and the
     * TypeToken gives MPJsonParser the exact type.
     */
    public static String toJson(MPBooking booking){
        BookingBody body = new BookingBody(booking);
        Type type = new TypeToken<BookingBody>() {
        }.getType();
        return MPJsonParser.toJson(body, type);
    }

    /**
     * Addresses one booking at one location by appending its booking id and location id to the
     * base path as query parameters.
     */
    public static String getBookingLocationUrl(MPBooking booking, String clientID) {
        String url;
        url = (String.format("https://booking.example/%s/api/booking", clientID)).
                concat(String.format("?bookingId=%s", booking.getBookingID())).
                concat(String.format("&locationId=%s", booking.getLocationID()));
        return url;
    }

    /**
     * Gson writes these fields under the names in their SerializedName annotations, so renaming a
     * Java field does not change the JSON keys.
     */
    public static class BookingBody {

        @SerializedName("id")
        @Nullable
        String bookingId;

        @SerializedName("fromUtc")
        @Nullable
        String startTime;

        @SerializedName("toUtc")
        @Nullable
        String endTime;

        @SerializedName("userID")
        @Nullable
        String userId;

        @SerializedName("locationId")
        @Nullable
        String locationId;

        @SerializedName("inviteList")
        @Nullable
        String[] inviteList;

        @SerializedName("title")
        @Nullable
        String title;

        @SerializedName("description")
        @Nullable
        String description;

        /**
         * Copies the booking's fields and formats both times; userId is not set here and stays
         * null.
         */
        public BookingBody(MPBooking booking) {
            this.bookingId = booking.bookingId;
            this.locationId = booking.locationId;
            this.startTime = DateUtils.formatDate(booking.startTime, "ISO8601");
            this.endTime = DateUtils.formatDate(booking.endTime, "ISO8601");
            this.inviteList = booking.participants;
            this.title = booking.title;
            this.description = booking.description;
        }
    }
}
