/*
 * Orders DeviceFeature objects by name, then by version when the names match, through one shared
 * stateless instance.
 */
package app.core;

import android.os.Parcelable;

import java.util.Comparator;

public final class ChannelComparator implements Comparator {
  public static final ChannelComparator INSTANCE = new ChannelComparator();

  @Override
  public final int compare(Object first, Object second) {
    // Arguments that are not DeviceFeature fail these casts with ClassCastException.
    DeviceFeature deviceFeature = (DeviceFeature) first;
    DeviceFeature deviceFeature2 = (DeviceFeature) second;
    // Reads TagSet.CREATOR so that TagSet is initialized
    Parcelable.Creator<TagSet> creator = TagSet.CREATOR;
    // Names compare lexicographically. For two entries named "a" with versions 3 and 1, the result
    // is positive, so version 1 sorts first.
    return !deviceFeature.getName().equals(deviceFeature2.getName()) ? deviceFeature.getName().compareTo(deviceFeature2.getName()) : Long.compare(deviceFeature.getVersion(), deviceFeature2.getVersion());
  }
}
