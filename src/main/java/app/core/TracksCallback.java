/*
 * Single-method callback that receives a Coordinates value and a list.
 */
package app.core;

import java.util.List;

public interface TracksCallback {
    void onTracks(final Coordinates latLng, final List list);
}
