/*
 * Holds marker data in plain fields set once by one of two constructors and answers the
 * AdvancedMapMarker getters from them. The short constructor fills only layer, ids and title, so
 * snippet and coordinates stay null, getFloor returns 1 and getIcon returns null. The full
 * constructor can supply either a local icon id or a ready stream, and getIcon decides between
 * them.
 */
package net.norlanex.mwc.mapping.advancedmap;

import android.content.Context;

import java.io.InputStream;

import net.norlanex.mwc.mapping.visioglobemwc.utils.InputStreamUtils;

public class SimpleMarker implements AdvancedMapMarker {

    IMapLayerDataProvider layer;
    String id;
    String title;
    String externalId;
    String snippet;
    Float latitude;
    Float longitude;
    Float altitude;
    Integer iconLocal;
    InputStream iconStream;

    public SimpleMarker(IMapLayerDataProvider layer, String id, String title, String externalId) {
        this.layer = layer;
        this.id = id;
        this.title = title;
        this.externalId = externalId;
    }

    public SimpleMarker(IMapLayerDataProvider layer, String id, String title, String externalId,
                        String snippet, Float latitude, Float longitude, Float altitude, Integer iconLocal, InputStream iconStream) {
        this.layer = layer;
        this.id = id;
        this.title = title;
        this.externalId = externalId;
        this.snippet = snippet;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.iconLocal = iconLocal;
        this.iconStream = iconStream;
    }

    public IMapLayerDataProvider getLayer() {
        return layer;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public Float getAltitude() {
        return altitude;
    }

    @Override
    public int getFloor() {
       // Maps exact altitude values to floors: 52 gives 0, 57 gives 1, 62 gives 2, 67 gives 3;
       // null or any other value, such as 60 or 62.5, gives 1.
       return (altitude==null? 1: (altitude==57F? 1: (altitude==62? 2: (altitude==52? 0:(altitude==67? 3:1)))));
    }

    public InputStream getIcon(Context context) {
        // A local icon id takes precedence over the stored stream; the stream is returned only
        // when iconLocal is null.
        if(iconLocal!=null) {
            return InputStreamUtils.getFromAsset(context, iconLocal);
        } else {
            return this.iconStream;
        }
    }

    @Override
    public String toString() {
        // Both id and title must be non-null, since concat throws NullPointerException otherwise;
        // id A1 with title Hall gives A1 - Hall.
        return id.concat(" - ").concat(title);
    }
}
