/*
 * Manages the map tile overlays of the current venue. It creates at most one tile provider and one
 * overlay for each "zoom+venueId" key and shows one overlay at a time. setZoomLevel picks the
 * overlay for a zoom level and resolves the map style, falling back to the venue's default. It
 * then switches visibility on the UI thread through ThreadPoolManager. A zoom level requested
 * before setVenue is held and applied when the venue arrives. Changing the style or the fade
 * setting removes every overlay and rebuilds the current zoom level.
 */
package com.quadarix.core;

import android.util.Range;

import com.quadarix.core.models.MPIMapProvider;
import com.quadarix.core.models.MPITileOverlay;
import com.quadarix.core.models.MPMapStyle;
import com.quadarix.core.models.MPTileOverlayOptions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class TileLayerManager {

    static final String TAG = "w1";

    /**
     * The root passed to every tile provider; it is also used to find the tiles folder that
     * resetOverlays deletes.
     */
    private final String basePath;

    /**
     * The overlays and providers maps share the keys made by buildKey.
     */
    private final HashMap overlays = new HashMap();

    private final HashMap providers = new HashMap();

    private MPIMapProvider mapProvider;

    /**
     * The cache policy given to each new provider.
     */
    private TileSize cachePolicy = TileSize.X2;

    private MPVenue venue;
    private MPMapStyle mapStyle;
    private boolean isDefaultStyle;
    /**
     * This stays null for the venue's default style, so the default style's tiles folder is never
     * deleted by resetOverlays.
     */
    private String tilesSubfolder = null;

    private MPITileOverlay currentOverlay;
    /**
     * Holds a zoom level requested while no venue is set.
     */
    private Integer pendingZoomLevel = null;

    private int zoomLevel;
    private boolean fadeIn = true;

    public TileLayerManager(String basePath, MPIMapProvider mapProvider) {
        this.mapProvider = mapProvider;
        this.basePath = basePath;
    }

    private MPITileOverlay getOverlay(int zoomLevel, MPVenue venue) {
        return (MPITileOverlay) overlays.get(buildKey(zoomLevel, venue));
    }

    private void showCurrentOverlay() {
        currentOverlay.setVisible(true);
    }

    public MPMapStyle getMapStyle() {
        return mapStyle;
    }

    public void setZoomLevel(int newZoomLevel) {
        // For the same zoom level with an overlay already present, the overlay is only shown
        // again.
        if (newZoomLevel == zoomLevel && currentOverlay != null) {
            ThreadPoolManager.runOnUiThread(this::showCurrentOverlay);
            return;
        }

        if (this.venue == null) {
            pendingZoomLevel = newZoomLevel;
            return;
        }
        MPITileOverlay oldOverlay = currentOverlay;

        // This may be null; showOverlay then creates the overlay on the UI thread.
        MPITileOverlay overlay = getOverlay(newZoomLevel, this.venue);

        zoomLevel = newZoomLevel;

        // With no style chosen yet, the venue's default style is used.
        if (mapStyle == null) {
            setMapStyle(null);
        }

        MPTileProvider provider = getTileProvider(newZoomLevel);
        // With no tiles URL or no style, the old overlay is hidden and currentOverlay stays
        // unchanged.
        if (provider == null) {
            if (oldOverlay != null) {
                ThreadPoolManager.runOnUiThread(() -> hideOverlay(oldOverlay));
            }
            return;
        }

        ThreadPoolManager.runOnUiThread(() -> showOverlay(overlay, newZoomLevel, oldOverlay));
    }

    private String buildKey(int zoomLevel, MPVenue venue) {
        // For example, zoom 17 with venue id "v1" gives "17+v1".
        return zoomLevel + "+" + venue.getId();
    }

    private MPITileOverlay createOverlay(MPTileProvider provider, int zoomLevel) {
        Range<Integer> zIndexes = MPConstants.ZINDEX_RANGE_FOR_QUADARIX_TILE_LAYERS;
        // Tile layers sit at the middle of the reserved z-index range, raised by the zoom level.
        // For a range of 100 to 200 at zoom 17, the z-index is 150 + 17 = 167.
        int zIndex = (zIndexes.getLower() + zIndexes.getUpper()) / 2;

        MPTileOverlayOptions tileOverlayOptions = new MPTileOverlayOptions()
                .setTileProvider(provider)
                .setZIndex(zIndex + zoomLevel)
                .setFadeIn(this.fadeIn);
        return mapProvider.addTileOverlay(tileOverlayOptions);
    }

    public void setVenue(MPVenue venue) {
        this.venue = venue;

        if (pendingZoomLevel != null) {
            // The venue is set by now, so this call applies the level instead of storing it again.
            // The pending value is cleared afterwards.
            setZoomLevel(pendingZoomLevel);
            pendingZoomLevel = null;
        }
    }

    private boolean venueHasStyle(MPMapStyle style) {
        if (venue != null) {
            return venue.getMapStyles().contains(style);
        }
        return false;
    }

    private static void hideOverlay(MPITileOverlay overlay) {
        overlay.setVisible(false);
    }

    private void deleteTilesFolder() {
        if (tilesSubfolder != null) {
            // Slashes in the style folder become underscores; for example, "dark/v2" deletes
            // <basePath>/tiles/dark_v2.
            FileStore.deleteDirectory(basePath + File.separator + "tiles" + File.separator + tilesSubfolder.replace('/', '_'));
        }
    }

    private void showOverlay(MPITileOverlay overlay, int zoomLevel, MPITileOverlay oldOverlay) {
        if (overlay == null) {
            // The map is checked again because an earlier queued call may already have created
            // this overlay.
            if (!overlays.containsKey(buildKey(zoomLevel, this.venue))) {
                MPTileProvider provider = getTileProvider(zoomLevel);
                overlay = createOverlay(provider, zoomLevel);
                overlays.put(buildKey(zoomLevel, this.venue), overlay);
            } else {
                overlay = (MPITileOverlay) overlays.get(buildKey(zoomLevel, this.venue));
            }
        }

        // The old overlay is hidden before the new one is shown.
        if (oldOverlay != null) {
            oldOverlay.setVisible(false);
        }

        if (overlay != null) {
            overlay.setVisible(true);
            currentOverlay = overlay;
        }
    }

    private MPTileProvider getTileProvider(int zoomLevel) {

        // Callers only reach this with a venue set, because venue is read without a null check.
        if (venue.getTilesUrl().isEmpty() || mapStyle == null) {
            return null;
        }

        String key = buildKey(zoomLevel, this.venue);

        if (providers.get(key) == null) {
            MPTileProvider provider = new MPTileProvider(
                    basePath,
                    this.venue.getTilesUrl(),
                    this.mapStyle.getFolder(),
                    zoomLevel,
                    cachePolicy,
                    this.isDefaultStyle);

            providers.put(key, provider);
        }

        return (MPTileProvider) providers.get(key);
    }

    public void setMapStyle(MPMapStyle mapStyle) {
        // The same style again does nothing, so tiles and overlays are not rebuilt.
        if (this.mapStyle != null && this.mapStyle.equals(mapStyle)) {
            return;
        }

        // A null style means the venue's default style, when the venue has one.
        if (mapStyle == null && this.venue != null) {
            if (this.venue.getDefaultMapStyle() != null) {
                isDefaultStyle = true;
                this.mapStyle = this.venue.getDefaultMapStyle();
            }
        }


        // A requested style is adopted only if the current venue offers it; otherwise the previous
        // style stays.
        if (this.venue != null && mapStyle != null && venueHasStyle(mapStyle)) {
            isDefaultStyle = mapStyle.equals(this.venue.getDefaultMapStyle());
            tilesSubfolder = isDefaultStyle ? null : mapStyle.getFolder();
            this.mapStyle = mapStyle;
        }

        // With no style resolved, this logs a warning and returns without resetting.
        if (this.mapStyle == null) {
            String venueName = this.venue != null ? venue.getName() : "null";
            MPDebugLog.LogW(TAG, "Unable to set MapStyle for venue " + venueName + ", no MapStyle found");
            return;
        }


        resetOverlays();
    }

    /**
     * Sets whether the tile overlay should fade in. The default value is true.
     *
     * @param fadeIn whether the tile overlay should fade in.
     */
    public void setFadeIn(boolean fadeIn) {
        // The fade setting is read only when an overlay is created, so every existing overlay is
        // removed and the current zoom level is rebuilt. The providers are kept.
        this.fadeIn = fadeIn;
        for (Object value : overlays.entrySet()) {
            MPITileOverlay overlay = (MPITileOverlay) ((Map.Entry) value).getValue();
            overlay.clearTileCache();
            overlay.remove();
        }
        overlays.clear();
        currentOverlay = null;
        if (this.venue != null) {
            setZoomLevel(zoomLevel);
        }
    }

    public void clearOverlays() {
        // Unlike resetOverlays, this keeps the tiles folder and shows nothing again. Clearing
        // mapStyle makes the next setZoomLevel fall back to the venue's default style.
        providers.clear();

        for (Object value : overlays.entrySet()) {
            MPITileOverlay overlay = (MPITileOverlay) ((Map.Entry) value).getValue();
            overlay.clearTileCache();
            overlay.remove();
        }
        overlays.clear();
        currentOverlay = null;
        mapStyle = null;
    }

    private void resetOverlays() {
        for (Object value : overlays.entrySet()) {
            MPITileOverlay overlay = (MPITileOverlay) ((Map.Entry) value).getValue();
            overlay.clearTileCache();
            overlay.remove();
        }
        overlays.clear();
        providers.clear();
        currentOverlay = null;
        // The cached tiles of a non-default style are deleted before the current zoom level is
        // rebuilt with fresh providers.
        deleteTilesFolder();
        setZoomLevel(zoomLevel);
    }
}
