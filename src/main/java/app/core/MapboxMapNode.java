/*
 * Links a point filter to a Mapbox map view's touch listeners, following the node's attach and
 * detach lifecycle. It can also install a marker as the map's drag listener.
 */
package app.core;

import com.mapbox.maps.MapView;

public final class MapboxMapNode extends MapNode {
    public final MapView mapView;
    public PointFilter layer;

    private final void removeLayer() {
        MapboxMap2 map = MapGestureUtils.getMap(mapView);
        PointFilter filter = this.layer;
        if (filter != null) {
            map.removeTouchListener(filter);
        }
    }

    /**
     * The layer passed to the constructor is registered only here, not when the node is built.
     */
    @Override
    public void onAttach(MapNode parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MapboxMap2 map = MapGestureUtils.getMap(mapView);
        PointFilter filter = this.layer;
        if (filter != null) {
            map.addTouchListener(filter);
        }
    }

    @Override
    public void onDetach() {
        removeLayer();
    }

    /**
     * Detaching either the node or its parent unregisters the filter. The layer field keeps its
     * value, so a later onAttach can register it again.
     */
    @Override
    public void onParentDetach(MapNode parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        removeLayer();
    }

    /**
     * The previous filter is unregistered before the new one is added. The change reaches the map
     * at once, whether or not the node is attached, and null just clears it.
     */
    public final void setLayer(PointFilter value) {
        MapboxMap2 map = MapGestureUtils.getMap(mapView);
        PointFilter existing = this.layer;
        if (existing != null) {
            map.removeTouchListener(existing);
        }
        if (value != null) {
            map.addTouchListener(value);
        }
        this.layer = value;
    }

    public final void setSource(Marker13 src) {
        MapboxMap2 map = MapGestureUtils.getMap(this.mapView);
        // A null source leaves whatever drag listener the map already has.
        if (src != null) {
            map.setDragListener(src);
        }
    }

    public MapboxMapNode(MapView controller, PointFilter layer, Marker13 source) {
        super();
        Intrinsics.checkNotNullParameter(controller, "controller");
        mapView = controller;
        this.layer = layer;
    }

    @Override
    public String toString() {
        return "MapboxMapNode()";
    }

}
