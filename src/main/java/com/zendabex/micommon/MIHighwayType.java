package com.zendabex.micommon;

/** The kind of way a route graph edge is. */
public enum MIHighwayType {
    FOOTWAY, RESIDENTIAL, STEPS, ELEVATOR, ESCALATOR, RAMP, WHEELCHAIRRAMP, WHEELCHAIRLIFT, LADDER, TRAVELATOR, SERVICE, UNCLASSIFIED;
}
