package com.quadarix.core.models;

import com.quadarix.core.MPLocation;

import java.util.ArrayList;
import java.util.List;

/** What stands at a point: the venue, building and floor locations, and the rooms and areas there. */
public class MPGeoCodeResult {
    public final List<MPLocation> venues = new ArrayList<>();
    public final List<MPLocation> buildings = new ArrayList<>();
    public final List<MPLocation> floors = new ArrayList<>();
    public final List<MPLocation> rooms = new ArrayList<>();
    public final List<MPLocation> areas = new ArrayList<>();
}
