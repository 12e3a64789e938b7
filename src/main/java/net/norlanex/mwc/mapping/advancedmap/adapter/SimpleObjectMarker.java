/*
 * Map marker that carries one arbitrary object next to the id, title and other fields handled by
 * SimpleMarker. PoiWithWaitingTimeBubbleAdapter finds markers of this type by id and reads the
 * attached object back.
 */
package net.norlanex.mwc.mapping.advancedmap.adapter;

import java.io.InputStream;

import net.norlanex.mwc.mapping.advancedmap.IMapLayerDataProvider;
import net.norlanex.mwc.mapping.advancedmap.SimpleMarker;

public class SimpleObjectMarker extends SimpleMarker {

    /**
     * Untyped; readers cast it to the type they expect. The bubble adapter casts it to
     * PoiWithWaitingTime.
     */
    protected Object object;

    public SimpleObjectMarker(IMapLayerDataProvider sourceLayer, String id, String title, String externalId, Object object) {
        super(sourceLayer, id, title, externalId);
        this.object = object;
    }

    public SimpleObjectMarker(IMapLayerDataProvider lay, String id, String title, String shortDescription, String description, Float latitude, Float longitude, Float altitude, Integer placemarkLocalResource, InputStream iStream, Object object) {
        super(lay, id, title, shortDescription, description, latitude, longitude, altitude, placemarkLocalResource, iStream);
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
