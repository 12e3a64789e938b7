/*
 * Turns one MPLocation and its MPDisplayRule, at a fixed zoom and camera bearing, into the values
 * a map renderer reads: visibility flags, colors, model transforms, icon and label styling and a
 * sort key. Each getter recomputes its value on every read from the rule and location, mostly
 * gated by the rule's visible-at-zoom checks, so nothing is cached here. Icon bitmaps and sizes
 * come from the IconCache singleton. labelOffset feeds image, which depends on iconId, into
 * calcLabelOffset. Many getters apply !! to rule fields and throw NullPointerException when the
 * rule leaves those fields unset.
 */
package com.quadarix.core

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Paint
import java.util.regex.Matcher
import kotlin.math.abs

/**
 * The extrusion and wall geometries are optional and only unwrapped on request; selected is
 * exposed only through isSelected.
 */
open class MPViewMaker(
    private val location: MPLocation,
    private val displayRule: MPDisplayRule,
    private val zoom: Float,
    private val cameraBearing: Float,
    private val extrusionGeometry: MPDerivedGeometry? = null,
    private val wallGeometry: MPDerivedGeometry? = null,
    private val selected: Boolean = false) {

    /**
     * Same as the primary constructor with no extrusion or wall geometry and not selected.
     */
    constructor(location: MPLocation, displayRule: MPDisplayRule, zoom: Float, cameraBearing: Float) :
            this(location, displayRule, zoom, cameraBearing, null, null, false)

    open val geometry: MPGeometry?
        get() = location.geometry

    val isSelected: Boolean
        get() = selected

    /**
     * Null when no extrusion geometry was passed in.
     */
    fun getExtrusionGeometry(): MPGeometry? = extrusionGeometry?.geometry
    fun getWallGeometry(): MPGeometry? = wallGeometry?.geometry

    val id: String
        get() = location.locationId

    val displayRuleName: String
        get() {
            return displayRule.id
        }

    val anchor: MPPoint?
        get() = location.propertiesData.let { it?.anchor }

    val model3DId: String?
        get() = displayRule.model3DPath

    val model3DUri: String?
        get() = displayRule.model3DModel

    open val isModel3DClickable: Boolean
        get() = displayRule.isModel3DVisibleAt(zoom)

    /**
     * The single scale value is repeated for x, y and z.
     */
    val model3DScale: List<Float>
        get() = listOf(displayRule.model3DScale!!, displayRule.model3DScale!!, displayRule.model3DScale!!)

    val model3DRotation: List<Float>
        get() = listOf(displayRule.model3DRotationX!!, displayRule.model3DRotationY!!, displayRule.model3DRotationZ!!)

    val isPolygonVisible: Boolean
        get() = displayRule.isPolygonVisibleAt(zoom)

    val model2DImageId: String
        get() = displayRule.model2DPath

    /**
     * Reads the icon named by model2DImageId from IconCache, scaled for the current zoom.
     */
    val model2DImage: Bitmap?
        get() = IconCache.getInstance().getScaledIcon(model2DImageId, zoom.toDouble())

    val extrusionHeight: Double?
        get() = displayRule.extrusionHeight?.toDouble()

    /**
     * The rule's extrusion color with its lightness shifted by the rule's factor; the result can
     * be null.
     */
    val extrusionColor: String?
        get() = CommonUtils.adjustLightness(displayRule.extrusionLightnessFactor, displayRule.extrusionColor)

    open fun isClipMapModels(): Boolean {
        return false
    }

    val model2DHeightMeters: Double
        get() = displayRule.model2DHeightMeters!!

    val model2DWidthMeters: Double
        get() = displayRule.model2DWidthMeters!!

    val model2DBearing: Double
        get() = displayRule.model2DBearing!!

    /**
     * Returns 1.0 when IconCache has no size for the model path or the location has no anchor.
     */
    val model2DScale: Double?
        get() {
            val iconSize: MPIconSize? = IconCache.getInstance().getIconSize(displayRule.model2DPath)
            val anchor = anchor

            if (iconSize != null && anchor != null) {
                // Height in meters relative to the icon's pixel height, corrected for the anchor's latitude
                val constant = displayRule.model2DHeightMeters!! / (iconSize.height.toDouble() * (Math.cos(Math.toRadians(anchor.lat)) * 0.019))
                // Example: 10 m height, 100 px icon, latitude 60 gives 10 / (100 × 0.5 × 0.019) ≈
                // 10.53, then ×2 on a density-2 screen is 21.05, or 84.2 when IconCache reports
                // the icon as downscaled at this zoom.
                return if (IconCache.shouldDownscale(zoom, iconSize.height, iconSize.width))
                    constant * Resources.getSystem().displayMetrics.density * 4
                else
                    constant * Resources.getSystem().displayMetrics.density
            }

            return 1.0
        }

    open val isModel2DClickable: Boolean
        get() = displayRule.isModel2DVisibleAt(zoom)

    val isElevated2DModel: Boolean
        get() = displayRule.isModel2DVisibleAt(zoom)

    val isModel2DVisible: Boolean
        get() = displayRule.isModel2DVisibleAt(zoom)

    /**
     * Requires a non-empty 2D model path as well as visibility at this zoom.
     */
    open val has2DModel: Boolean
        get() = displayRule.model2DPath.isNotEmpty() && displayRule.isModel2DVisibleAt(zoom)

    open val has3DModel: Boolean
        get() = displayRule.model3DModel != null && displayRule.isModel3DVisibleAt(zoom)

    /**
     * Comparing with true treats an unset flag as false.
     */
    open val hasPolygon: Boolean
        get() = displayRule.isPolygonVisible == true

    open val hasMarker: Boolean
        get() = displayRule.isIconVisible == true || displayRule.isLabelVisible == true || displayRule.isBadgeVisible == true

    /**
     * Only a location whose selection state is NONE takes part in collision.
     */
    val hasCollision: Boolean
        get() = location.selectionState == SelectionState.NONE

    /**
     * Either fully opaque or fully transparent, never in between.
     */
    val iconOpacity: Float
        get() = if (displayRule.isIconVisibleAt(zoom) || displayRule.isBadgeVisibleAt(zoom)) 1.0f else 0.0f

    /**
     * When the icon is hidden at this zoom but the badge is shown and the location has a bitmap,
     * that bitmap is stored in IconCache on each read and its id returned; otherwise the id comes
     * from location.createIconResult().
     */
    open val iconId: String
        get() = if (!displayRule.isIconVisibleAt(zoom) && displayRule.isBadgeVisibleAt(zoom) && location.iconBitmap != null) IconCache.getInstance()
            .storeBitmap(location.iconBitmap!!).id else
            location.createIconResult().id

    val isPartOfCluster: Boolean
        get() = location.isVisible

    /**
     * Returns an [x, y] offset in text-size units, [0, 0] for a null image. Example: image 96 px
     * wide, density 2, labelTextSize 12, icon RIGHT, label LEFT gives labelWidth (24 + 10) / 12 ≈
     * 2.83 and horizontal bias 24 / 12 = 2, so the result is [-0.83, 0].
     */
    fun calcLabelOffset(
        image: Bitmap?,
        labelSize: Double,
        iconPlacement: MPIconPlacement,
        labelPosition: MPLabelPosition): List<Double> {
        if (image != null) {
            val paint = Paint()
            paint.textSize = labelSize.toFloat()

            // The width uses the labelTextSize property while the height divides by the font
            // height measured with labelSize.
            val labelWidth = (image.width / Resources.getSystem().displayMetrics.density / 2 + 10).toDouble() / labelTextSize
            val labelHeight =
                (image.height / Resources.getSystem().displayMetrics.density / 2 + 10).toDouble() / (paint.fontMetrics.descent - paint.fontMetrics.ascent)
            var specialHorizontalBiasOffset = (image.width / Resources.getSystem().displayMetrics.density / 2).toDouble() / labelTextSize
            var specialVerticalBiasOffset = image.height.toDouble() / Resources.getSystem().displayMetrics.density / 2 / (paint.fontMetrics.descent - paint.fontMetrics.ascent)

            // The bias shifts along the icon's side by half the image size; LEFT and ABOVE negate
            // it, and other placements zero both axes.
            when (iconPlacement) {
                MPIconPlacement.LEFT -> {
                    specialHorizontalBiasOffset = -specialHorizontalBiasOffset
                    specialVerticalBiasOffset = .0
                }
                MPIconPlacement.RIGHT -> specialVerticalBiasOffset = .0
                MPIconPlacement.BELOW -> specialHorizontalBiasOffset = .0
                MPIconPlacement.ABOVE -> {
                    specialHorizontalBiasOffset = .0
                    specialVerticalBiasOffset = -specialVerticalBiasOffset
                }
                else -> {
                    specialHorizontalBiasOffset = .0
                    specialVerticalBiasOffset = .0
                }
            }

            // The label then moves a further half image plus 10 units along its own side.
            return when (labelPosition) {
                MPLabelPosition.LEFT -> listOf(-labelWidth + specialHorizontalBiasOffset, specialVerticalBiasOffset)
                MPLabelPosition.TOP -> listOf(specialHorizontalBiasOffset, -labelHeight + specialVerticalBiasOffset)
                MPLabelPosition.BOTTOM -> listOf(specialHorizontalBiasOffset, labelHeight + specialVerticalBiasOffset)
                MPLabelPosition.RIGHT -> listOf(labelWidth + specialHorizontalBiasOffset, specialVerticalBiasOffset)
            }
        }
        return listOf(.0, .0)
    }

    val isWallClickable: Boolean
        get() = displayRule.isWallVisibleAt(zoom)

    val wallColor: String?
        get() = CommonUtils.adjustLightness(displayRule.wallLightnessFactor, displayRule.wallColor)

    val wallHeight: Double?
        get() = displayRule.wallHeight?.toDouble()

    val isExtrusionClickable: Boolean
        get() = displayRule.isExtrusionVisibleAt(zoom)

    open val isSelectable: Boolean
        get() = location.isSelectableLocation

    /**
     * Null unless labels are visible at this zoom and the rule names a label background.
     */
    val graphicImage: Bitmap?
        get() = if (displayRule.isLabelVisibleAt(zoom) && graphicImageId != null) {
            IconCache.getInstance().getIcon(graphicImageId!!).icon
        } else {
            null
        }

    val graphicImageId: String?
        get() = if (displayRule.isLabelVisibleAt(zoom)) {
            displayRule.labelBackgroundPath
        } else {
            null
        }

    val graphicStretchX: Array<IntArray>?
        get() = displayRule.labelStyleGraphic?.stretchX

    val graphicStretchY: Array<IntArray>?
        get() = displayRule.labelStyleGraphic?.stretchY

    val graphicContent: IntArray?
        get() = displayRule.labelStyleGraphic?.content

    open val image: Bitmap?
        get() = IconCache.getInstance().getIconOrDefault(iconId).icon

    /**
     * While the icon or badge shows, the label is anchored on the side opposite its position, so a
     * label to the LEFT anchors at its right edge.
     */
    val labelAnchor: String
        get() = if (displayRule.isIconVisibleAt(zoom) || iconOpacity != .0f) toAnchorName(displayRule.labelStylePosition) else "center"

    private fun toAnchorName(labelStylePosition: MPLabelPosition?): String {
        return when (labelStylePosition) {
            MPLabelPosition.LEFT -> "right"
            MPLabelPosition.RIGHT -> "left"
            MPLabelPosition.TOP -> "bottom"
            MPLabelPosition.BOTTOM -> "top"
            else -> "center"
        }
    }

    /**
     * Areas sort by negated area, so larger areas get lower keys, with at most 0.1 taken from the
     * id hash to separate equal areas. Points and missing geometry use label length, or a value
     * from -0.5 down to about -1.5 when unlabeled.
     */
    open val sortKey: Double
        get() = if (location.geometry != null && location.geometry !is MPPoint) {
            -location.geometry!!.getArea() - abs(location.locationId.hashCode()).toDouble() / Integer.MAX_VALUE / 10
        } else {
            val label = label
            if (label != null) {
                label.length.toDouble()
            } else
                -.5 - abs(location.locationId.hashCode()).toDouble() / Integer.MAX_VALUE
        }

    /**
     * Null when labels are hidden at this zoom; otherwise the rule's name and room-id placeholders
     * are replaced, and a missing name or external id replaces them with an empty string.
     */
    val label: String?
        get() {
            var result = if (displayRule.isLabelVisibleAt(zoom)) displayRule.label else null
            if (result != null) {
                // The name is quoted so it is inserted literally by replaceAll
                val locationNameReplacement =
                    if (location.propertiesData?.name == null) "" else Matcher.quoteReplacement(location.propertiesData?.name!!)

                result = MPConstants.NAME_PLACEHOLDER_PATTERN.matcher(result).replaceAll(locationNameReplacement)
                result = MPConstants.ROOM_ID_PLACEHOLDER_PATTERN.matcher(result)
                    .replaceAll(if (location.externalId != null) Matcher.quoteReplacement(location.externalId!!) else "")
            }

            return result
        }

    /**
     * Falls back to the unadjusted fill color when the lightness adjustment yields null; throws if
     * that is null too.
     */
    val polygonFillColor: String
        get() {
            var fillColor =
                CommonUtils.adjustLightness(displayRule.polygonLightnessFactor, displayRule.polygonFillColor)
            if (fillColor == null)
                fillColor = displayRule.polygonFillColor

            return fillColor!!
        }

    val polygonStrokeColor: String
        get() = displayRule.polygonStrokeColor!!

    open val isVisible: Boolean?
        get() = displayRule.isVisible

    open val locationType: String
        get() = location.propertiesData.let { it?.locationType }!!

    val labelTextSize: Int
        get() = displayRule.labelStyleTextSize!!

    val labelTextColor: String
        get() = displayRule.labelStyleTextColor!!

    val labelHaloColor: String?
        get() = displayRule.labelStyleHaloColor

    val labelHaloBlur: Float
        get() = displayRule.labelStyleHaloBlur!!.toFloat()

    val labelHaloWidth: Float
        get() = displayRule.labelStyleHaloWidth!!.toFloat()

    val labelOpacity: Float
        get() = displayRule.labelStyleTextOpacity!!

    /**
     * Combines the rule's label bearing with the camera bearing through CommonUtils.adjustAngle.
     */
    val labelBearing: Float
        get() = CommonUtils.adjustAngle(displayRule.labelStyleBearing!!, cameraBearing)

    /**
     * calcLabelOffset is used only when iconPlacement and labelStylePosition are non-null and the
     * icon or badge is visible; otherwise [0, 0].
     */
    val labelOffset: List<Double>
        get() = if (displayRule.iconPlacement != null && displayRule.labelStylePosition != null && (displayRule.isIconVisibleAt(
                zoom
            ) || iconOpacity != .0f)
        ) calcLabelOffset(image, labelTextSize.toDouble(), displayRule.iconPlacement!!, displayRule.labelStylePosition!!) else listOf(.0, .0)

    /**
     * "center" when the rule sets no icon placement.
     */
    val iconPlacement: String
        get() = displayRule.iconPlacement?.convertToString() ?: "center"

    /**
     * -1 means the rule sets no maximum width; the stroke and fill opacity and stroke width
     * getters below use -1.0 the same way.
     */
    val labelMaxWidth: Int
        get() = if (displayRule.labelMaxWidth != null) displayRule.labelMaxWidth!! else -1

    val labelType: MPLabelType
        get() = displayRule.labelType!!

    val polygonStrokeOpacity: Double
        get() = if (displayRule.polygonStrokeOpacity != null) displayRule.polygonStrokeOpacity!!.toDouble() else -1.0

    val polygonStrokeWidth: Double
        get() = if (displayRule.polygonStrokeWidth != null) displayRule.polygonStrokeWidth!!.toDouble() else -1.0

    open val polygonFillOpacity: Double
        get() = if (displayRule.polygonFillOpacity != null) displayRule.polygonFillOpacity!!.toDouble() else -1.0

    open val isMarkerClickable: Boolean
        get() = displayRule.isLabelIconOrBadgeVisible(zoom)

    /**
     * Equality and the hash use only the location id, so makers for one location with different
     * rules, zoom or selection are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return if (other !is MPViewMaker) false else id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
