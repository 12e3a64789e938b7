package com.quadarix.livedata;

/**
 * The occupancy value of a live update: how many people are at the location.
 */
public class OccupancyProperty {
    private final int noOfPeople;

    OccupancyProperty(int noOfPeople) {
        this.noOfPeople = noOfPeople;
    }

    public int getNoOfPeople() {
        return noOfPeople;
    }
}
