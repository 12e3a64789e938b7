package com.zendabex.micommon;

import java.util.ArrayList;

/** Told of locations a source updated (whole records) or deleted (by location id). */
public interface MILocationsObserver {
    void onLocationsUpdated(ArrayList<MILocation> locations, MILocationSource source);

    void onLocationsDeleted(ArrayList<Integer> locationIds, MILocationSource source);
}
