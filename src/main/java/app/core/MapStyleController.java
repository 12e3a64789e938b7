/*
 * Declares a contract for an element that is bound to and unbound from a MapboxStyleManager. It
 * offers visibility toggles, reset and clear, and setters for appearance, position, label, value
 * and a qJ1 listener. No call order is fixed here.
 */
package app.core;

import com.mapbox.bindgen.Value;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapboxStyleManager;

import app.core.qJ1;

public interface MapStyleController {
    boolean isEnabled();

    void bindStyle(MapboxStyleManager mapboxStyleManager);

    void setLayerOpacity(int i, float f, Float f2);

    void setZoom(double d);

    void setListener(qJ1 layerInserter);

    void setSize(int i, int i2);

    void setValue(Value value);

    void setAnchor(Point point);

    void hide();

    void setLabel(String str);

    void reset();

    void unbindStyle(MapboxStyleManager mapboxStyleManager);

    void clear();

    void setScale(float f);

    void show();
}
