/*
 * Holds a distance matrix that is either read from JSON through the Gson field names or built in
 * code. When built in code, the constructor sets the addresses and status and starts with no rows.
 * A caller then makes elements with createElement, gathers one origin's elements into a list and
 * appends that list with addElementRow. Distances and durations are read as numbers through
 * TextPair, and -1 stands for anything missing or unreadable.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Distances and times between origins and destinations: a row per origin, an element per
 * destination, each with a status ("OK" when a way was found).
 */
public class MPDistanceMatrixResponse {
    @SerializedName("destination_addresses") private List<String> destinationAddresses;
    @SerializedName("origin_addresses") private List<String> originAddresses;
    @SerializedName("status") private String status;
    @SerializedName("error_message") private String errorMessage;
    @SerializedName("rows") private List<Row> rows;

    public MPDistanceMatrixResponse(List<String> destinationAddresses, List<String> originAddresses, String status, @Nullable String errorMessage) {
        this.destinationAddresses = destinationAddresses;
        this.originAddresses = originAddresses;
        this.status = status;
        this.errorMessage = errorMessage;
        // Starts empty so that addElementRow can append at once. Each call adds one row, so rows
        // must be added in origin order for row i to belong to origin i.
        this.rows = new ArrayList<>();
    }

    public String getStatus() {
        return status;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it show in this response.
     */
    public List<Row> getRows() {
        return rows;
    }

    public List<String> getDestinationAddresses() {
        return destinationAddresses;
    }

    public List<String> getOriginAddresses() {
        return originAddresses;
    }

    /**
     * Builds an element but adds it nowhere; it reaches the matrix only inside a list passed to
     * addElementRow.
     */
    public DistanceMatrixElement createElement(@Nullable TextPair distance, @Nullable TextPair duration, String status, @Nullable String errorMessage) {
        return new DistanceMatrixElement(distance, duration, status);
    }

    public void addElementRow(List<DistanceMatrixElement> elements) {
        rows.add(new Row(elements));
    }

    /** One origin's elements. */
    public static class Row {
        @SerializedName("elements") private List<DistanceMatrixElement> elements;

        public Row(List<DistanceMatrixElement> elements) {
            this.elements = elements;
        }

        public List<DistanceMatrixElement> getElements() {
            return elements;
        }
    }

    /** The way from one origin to one destination. */
    public static class DistanceMatrixElement {
        @SerializedName("distance") private TextPair distance;
        @SerializedName("duration") private TextPair duration;
        @SerializedName("status") private String status;

        public DistanceMatrixElement(@Nullable TextPair distance, @Nullable TextPair duration, String status) {
            this.distance = distance;
            this.duration = duration;
            this.status = status;
        }

        /** Metres, or -1 when not known. */
        public double getDistance() {
            // For example, a distance pair whose value is "1200" gives 1200.0, while a missing
            // pair or a value such as "n/a" gives -1. Callers must therefore check for negatives
            // before comparing distances.
            return distance != null ? distance.number() : -1;
        }

        /** Seconds, or -1 when not known. */
        public double getDuration() {
            return duration != null ? duration.number() : -1;
        }

        @Nullable
        public TextPair getDistanceText() {
            return distance;
        }

        @Nullable
        public TextPair getDurationText() {
            return duration;
        }

        public String getStatus() {
            return status;
        }
    }

    /** A value with the text that shows it. */
    public static class TextPair {
        @SerializedName("text") private String text;
        @SerializedName("value") private String value;

        public TextPair(String text, String value) {
            this.text = text;
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        /**
         * Parses value as a double. Both null and text that is not a number give -1 rather than
         * throwing, so getDistance and getDuration never raise a parse error.
         */
        double number() {
            try {
                return value != null ? Double.parseDouble(value) : -1;
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}
