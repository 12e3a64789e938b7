/*
 * Holds the display properties for one rendered map element: its label, icon, polygon stroke and
 * fill, 2D and 3D models, walls, extrusions and stretchable graphic. Every member is a getter; the
 * class has no setters or constructor. String, number and list values come straight from private
 * fields. Every boolean answer instead reads one bit of the shared PropertyFlags object by a fixed
 * index. None of the getters checks or combines another, so callers must test a has-flag such as
 * hasMarker before relying on the matching clickable or visible flag.
 */
package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class MPViewPropertyData {

    /**
     * Bit set behind every boolean getter. Indices 1 through 16 are each read by exactly one
     * getter and index 0 by none. While this is null, every flag getter throws
     * NullPointerException.
     */
    private PropertyFlags flags;

    private String type;

    private String name;

    private String iconId;

    private String iconPlacement;

    /**
     * Stored as a primitive, so getSortKey boxes it into a Double that is never null and is 0.0
     * when never assigned.
     */
    private double sortKey;

    private double iconOpacity;

    private String locationType;

    private float labelOpacity;

    /**
     * The only numeric field kept as a wrapper, so getLegIndex can return null, while the other
     * numeric getters fall back to zero.
     */
    private Integer legIndex;

    private String labelAnchor;

    private String labelTextColor;

    private String labelHaloColor;

    private float labelBearing;

    private List<Double> labelOffset;

    private float labelHaloBlur;

    private float labelHaloWidth;

    private int labelMaxWidth;

    private MPLabelType labelType;

    private int labelTextSize;

    private double polygonStrokeWidth;

    private double polygonStrokeOpacity;

    private String polygonStrokeColor;

    private String polygonFillColor;

    private double polygonFillOpacity;

    private String model3dUri;

    private String model3DId;

    private List<Float> model3DScale;

    private List<Float> model3DRotation;

    private String model2DImageId;

    private double model2DBearing;

    private double model2DWidthMeters;

    private double model2DHeightMeters;

    private double model2DScale;

    private String formattedLabel;

    private String wallColor;

    private MPGeometry wallGeometry;

    private double wallHeight;

    private double extrusionHeight;

    private MPGeometry extrusionGeometry;

    private String extrusionColor;

    private String displayRuleName;

    private String graphicImageId;

    /**
     * The three graphic arrays are handed out by reference from their getters, so a caller that
     * writes into one changes this object's data.
     */
    private int[] graphicContent;

    private int[][] graphicStretchX;

    private int[][] graphicStretchY;

    private String label;

    public boolean hasMarker() {
        // Bit 11 only. The marker-clickable bit 9 is independent, so a caller can see
        // isMarkerClickable true while hasMarker is false.
        return flags.isSet(11);
    }

    public boolean isMarkerClickable() {
        return flags.isSet(9);
    }

    public boolean has3DModel() {
        // The 3D model has a presence bit (12) and a clickable bit (8), but no visibility bit. In
        // contrast, the 2D model has presence (13), clickable (7) and visible (4) bits.
        return flags.isSet(12);
    }

    public boolean isModel3DClickable() {
        return flags.isSet(8);
    }

    public boolean has2DModel() {
        return flags.isSet(13);
    }

    public boolean isModel2DClickable() {
        return flags.isSet(7);
    }

    public boolean hasPolygon() {
        return flags.isSet(10);
    }

    public boolean isPolygonVisible() {
        // Bit 3 is read apart from hasPolygon at bit 10, so visibility can be set for an element
        // with no polygon.
        return flags.isSet(3);
    }

    public boolean isModel2DVisible() {
        return flags.isSet(4);
    }

    public boolean isElevated2DModel() {
        // Bit 14 is read on its own and is not tied to has2DModel.
        return flags.isSet(14);
    }

    public boolean isWallClickable() {
        return flags.isSet(6);
    }

    @Nullable
    public MPGeometry getWallGeometry() {
        return wallGeometry;
    }

    @NonNull
    public String getWallColor() {
        return wallColor;
    }

    public boolean isExtrusionClickable() {
        return flags.isSet(5);
    }

    @Nullable
    public MPGeometry getExtrusionGeometry() {
        return extrusionGeometry;
    }

    @Nullable
    public String getIconPlacement() {
        return iconPlacement;
    }

    @NonNull
    public String getIconId() {
        return iconId;
    }

    @NonNull
    public Double getSortKey() {
        // Auto-boxing of the primitive field, for example 2.5 becomes Double 2.5; the result
        // cannot be null.
        return sortKey;
    }

    public double getIconOpacity() {
        return iconOpacity;
    }

    public boolean isVisible() {
        return flags.isSet(2);
    }

    public boolean isSelectable() {
        return flags.isSet(1);
    }

    @NonNull
    public String getLocationType() {
        return locationType;
    }

    @Nullable
    public Integer getLegIndex() {
        return legIndex;
    }

    public float getLabelOpacity() {
        return labelOpacity;
    }

    @NonNull
    public String getLabelTextColor() {
        return labelTextColor;
    }

    @Nullable
    public String getLabelAnchor() {
        return labelAnchor;
    }

    @NonNull
    public String getLabelHaloColor() {
        return labelHaloColor;
    }

    @NonNull
    public Float getLabelBearing() {
        // Boxes the primitive float, so an unset bearing comes back as 0.0f rather than null.
        return labelBearing;
    }

    @Nullable
    public List<Double> getLabelOffset() {
        return labelOffset;
    }

    public float getLabelHaloBlur() {
        return labelHaloBlur;
    }

    public float getLabelHaloWidth() {
        return labelHaloWidth;
    }

    @NonNull
    public MPLabelType getLabelType() {
        return labelType;
    }

    public int getLabelTextSize() {
        return labelTextSize;
    }

    public int getLabelMaxWidth() {
        return labelMaxWidth;
    }

    public double getPolygonStrokeWidth() {
        return polygonStrokeWidth;
    }

    public double getPolygonStrokeOpacity() {
        return polygonStrokeOpacity;
    }

    @NonNull
    public String getPolygonStrokeColor() {
        return polygonStrokeColor;
    }

    @NonNull
    public String getPolygonFillColor() {
        return polygonFillColor;
    }

    public double getPolygonFillOpacity() {
        return polygonFillOpacity;
    }

    public boolean isClipMapModels() {
        // Bit 16, the highest index used; it is not tied to any presence flag.
        return flags.isSet(16);
    }

    @Nullable
    public String getModel3dUri() {
        return model3dUri;
    }

    @Nullable
    public String getModel3DId() {
        return model3DId;
    }

    public double getModel2DWidthMeters() {
        return model2DWidthMeters;
    }

    public double getModel2DHeightMeters() {
        return model2DHeightMeters;
    }

    @Nullable
    public String getModel2DImageId() {
        return model2DImageId;
    }

    public double getModel2DBearing() {
        return model2DBearing;
    }

    @Nullable
    public List<Float> getModel3DScale() {
        return model3DScale;
    }

    public double getModel2DScale() {
        return model2DScale;
    }

    @Nullable
    public List<Float> getModel3DRotation() {
        return model3DRotation;
    }

    @Nullable
    public String getFormattedLabel() {
        return formattedLabel;
    }

    public double getWallHeight() {
        return wallHeight;
    }

    public double getExtrusionHeight() {
        return extrusionHeight;
    }

    @Nullable
    public String getExtrusionColor() {
        return extrusionColor;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @Nullable
    public String getDisplayRuleName() {
        return displayRuleName;
    }

    @Nullable
    public String getGraphicImageId() {
        return graphicImageId;
    }

    @Nullable
    public int[] getGraphicContent() {
        return graphicContent;
    }

    @Nullable
    public int[][] getGraphicStretchX() {
        return graphicStretchX;
    }

    @Nullable
    public int[][] getGraphicStretchY() {
        return graphicStretchY;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    @NonNull
    public Boolean getHasCollision() {
        // Boxes the boolean at bit 15, so the Boolean returned is never null. It still throws
        // while flags is null.
        return flags.isSet(15);
    }
}
