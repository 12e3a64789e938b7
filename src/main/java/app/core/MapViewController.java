/*
 * Interface for configuring a map view's pixel ratio, distance per pixel, width, enabled state and
 * settings.
 */
package app.core;

public interface MapViewController {
    float getPixelRatio();

    void setDistancePerPixel(float f);

    void setEnable(boolean z);

    void setMapViewWidth(float f);

    void setPixelRatio(float f);

    void setSettings(ConfigObject configObject);
}
