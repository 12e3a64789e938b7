package com.quadarix.livedata;

/**
 * The availability value of a live update: whether the location can be used now.
 */
public class AvailabilityProperty {
    private final boolean available;

    AvailabilityProperty(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
