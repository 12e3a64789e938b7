package com.zendabex.micommon;

/** The kind of a location, as the location index knows it. */
public enum MIBaseType {
    POI, AREA, ROOM, FLOOR, BUILDING, VENUE, ASSET;
}
