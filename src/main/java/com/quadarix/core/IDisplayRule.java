/*
 * Declares the getters of a display rule, grouped by drawing layer: badge, extrusion, icon, label
 * and label style, 2D model, 3D model, polygon and walls. Each layer has its own visibility flag
 * and its own zoom-from and zoom-to pair, alongside a rule-wide flag and pair. Every getter except
 * isValid returns an object type, so unboxing a null result into a primitive throws a
 * NullPointerException.
 */
package com.quadarix.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.quadarix.core.errors.MIError;
import java.lang.ref.WeakReference;

/** A display rule: how a location is drawn on the map (icon, label, polygon, walls, models, badge). */
public interface IDisplayRule {
    String getBadgeFillColor();

    MPBadgePosition getBadgePosition();

    Integer getBadgeRadius();

    Float getBadgeScale();

    String getBadgeStrokeColor();

    Float getBadgeStrokeWidth();

    /**
     * With getBadgeZoomTo, this bounds the badge's zoom range; each other layer has a matching
     * From/To pair.
     */
    Float getBadgeZoomFrom();

    Float getBadgeZoomTo();

    String getExtrusionColor();

    Float getExtrusionHeight();

    Float getExtrusionLightnessFactor();

    Float getExtrusionZoomFrom();

    Float getExtrusionZoomTo();

    String getLabel();

    String getIconUrl();

    Float getIconScale();

    MPIconSize getIconSize();

    MPIconPlacement getIconPlacement();

    Integer getLabelMaxWidth();

    Float getLabelStyleBearing();

    MPLabelGraphic getLabelStyleGraphic();

    Integer getLabelStyleHaloBlur();

    String getLabelStyleHaloColor();

    Integer getLabelStyleHaloWidth();

    MPLabelPosition getLabelStylePosition();

    String getLabelStyleTextColor();

    Float getLabelStyleTextOpacity();

    Integer getLabelStyleTextSize();

    MPLabelType getLabelType();

    Float getLabelZoomFrom();

    Float getLabelZoomTo();

    Double getModel2DBearing();

    Double getModel2DHeightMeters();

    String getModel2DModel();

    Double getModel2DWidthMeters();

    Float getModel2DZoomFrom();

    Float getModel2DZoomTo();

    String getModel3DModel();

    Float getModel3DRotationX();

    Float getModel3DRotationY();

    Float getModel3DRotationZ();

    Float getModel3DZoomFrom();

    Float getModel3DZoomTo();

    String getPolygonFillColor();

    Float getPolygonFillOpacity();

    Float getPolygonLightnessFactor();

    String getPolygonStrokeColor();

    Float getPolygonStrokeOpacity();

    Float getPolygonStrokeWidth();

    Float getPolygonZoomFrom();

    Float getPolygonZoomTo();

    String getWallColor();

    Float getWallHeight();

    Float getWallLightnessFactor();

    Float getWallZoomFrom();

    Float getWallZoomTo();

    /**
     * The zoom range of the rule as a whole, apart from each layer's own pair.
     */
    Float getZoomFrom();

    Float getZoomTo();

    Boolean isBadgeVisible();

    Boolean isExtrusionVisible();

    Boolean isIconVisible();

    Boolean isLabelVisible();

    Boolean isModel2DVisible();

    Boolean isModel3DVisible();

    Boolean isPolygonVisible();

    /**
     * Visibility of the whole rule, next to the per-layer flags.
     */
    Boolean isVisible();

    Boolean isWallVisible();

    /**
     * The only getter with a primitive result, so it always yields true or false.
     */
    boolean isValid();
}
