/*
 * Read-only view of a map marker: its owning layer, two ids, title and snippet, optional
 * coordinates, a floor number, and an icon stream obtained with a Context.
 */
package net.norlanex.mwc.mapping.advancedmap;

import android.content.Context;

import java.io.InputStream;

public interface AdvancedMapMarker {

    public IMapLayerDataProvider getLayer();

    public String getId();

    public String getExternalId();

    public String getTitle();

    public String getSnippet();

    public Float getLatitude();

    public Float getLongitude();

    public Float getAltitude();

    public int getFloor();

    public InputStream getIcon(Context context);
}
