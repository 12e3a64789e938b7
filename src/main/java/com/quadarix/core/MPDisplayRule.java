package com.quadarix.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.webkit.URLUtil;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadarix.core.errors.MIError;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Objects;

/**
 * A display rule resolves each style property in layers: its own overrides, then the immutable
 * defaults it was built from, then the parent reached through a weak reference, and otherwise
 * null. Icons, label backgrounds and 2D/3D models are fetched asynchronously, and the cached file
 * paths arrive later through the on*Loaded callbacks.
 */
public class MPDisplayRule implements IDisplayRule {

    static final String logTag = "MPDisplayRule";
    /**
     * This lock is static, so every MPDisplayRule instance shares it. All icon refreshes and
     * icon-path handoffs across all rules are serialized on this one monitor, not per instance.
     */
    private static final Object lock = new Object();
    /**
     * Overrides start as an empty immutable rule, so every getter falls through to defaults until
     * a setter runs. Setters never change this object; updateRule assigns a newly built one
     * instead.
     */
    private MPImmutableDisplayRule defaults = new MPImmutableDisplayRule();
    /**
     * Defaults are replaced only by the MPImmutableDisplayRule constructors. The ruleId
     * constructors keep this empty rule, so for them only overrides and the parent supply values.
     */
    private MPImmutableDisplayRule overrides = new MPImmutableDisplayRule();

    /**
     * The parent is held weakly, so a child does not keep its parent alive. Once the parent is
     * collected, hasParent turns false and any property this rule does not set resolves to null.
     */
    private WeakReference parentReference;
    private String ruleId;
    private IconSource iconSource;
    private String iconPath = "";
    private String labelBackgroundPath = "";
    private String model2DPath = "";
    private String model3DPath = "";
    private boolean validationEnabled = true;
    private OnResultAndDataReadyListener pendingIconListener;
    /**
     * This listener is kept in a field so the same object is given to addImageChangedListener and
     * removeImageChangedListener. Removal depends on that object being identical.
     */
    private MPReadyListener imageChangedListener = () -> onGraphicImageChanged();
    /**
     * One listener object serves every icon request from this rule. Each completed request,
     * whether it comes from refreshIcon or from getIconPath's size update, goes through
     * onIconLoaded.
     */
    private final ErrorListener iconLoadedListener = (url, error) -> onIconLoaded(url, error);

    public MPDisplayRule(MPImmutableDisplayRule display) {
        this(display, new WeakReference<>(null));
    }

    /**
     * Defaults and parent must be assigned before the load calls, because loadModel2D,
     * loadLabelBackground and loadModel3D all read the resolved getters. An icon source is created
     * only when defaults carry an icon URL. A URL that only the parent provides does not start an
     * icon fetch here.
     */
    public MPDisplayRule(MPImmutableDisplayRule defaultStyle, WeakReference parentRef) {

        this.defaults = defaultStyle;
        this.parentReference = parentRef;
        this.ruleId = this.defaults.getId();

        if (this.defaults.getIconUrl() != null) {
            this.iconSource = new IconSource(this.defaults.getIconUrl());
            refreshIcon();
        }
        // Loading a 2D model unboxes the resolved width and height. If a 2D model resolves but
        // either dimension does not, this constructor throws NullPointerException.
        loadModel2D();
        loadLabelBackground();
        loadModel3D();
    }

    /**
     * Validation is turned off when disableValidation is true.
     */
    public MPDisplayRule(MPImmutableDisplayRule defaultStyle, WeakReference parentRef, boolean disableValidation) {
        this(defaultStyle, parentRef);
        validationEnabled = !disableValidation;
    }

    /**
     * The chained constructor already starts icon and model loads from the source's defaults. The
     * fields copied afterwards then overwrite the icon source and the cached paths with the
     * source's current state.
     */
    public MPDisplayRule(MPDisplayRule displayRule, WeakReference parentRef) {

        this(displayRule.defaults, displayRule.ruleId, parentRef);

        // The overrides instance is shared with the source. Setters on either rule reassign only
        // their own field, so a later change on one rule does not show on the other.
        this.overrides = displayRule.overrides;
        this.iconSource = displayRule.iconSource;
        this.iconPath = displayRule.iconPath;
        this.labelBackgroundPath = displayRule.labelBackgroundPath;
        this.model2DPath = displayRule.model2DPath;
        this.model3DPath = displayRule.model3DPath;
        // The copy also takes the source's waiting icon listener. Either rule's onIconLoaded may
        // then be the one that calls it.
        this.pendingIconListener = displayRule.pendingIconListener;
        this.validationEnabled = displayRule.validationEnabled;
    }

    /**
     * The explicit ID replaces the one from defaults. The loads started by the delegated
     * constructor have already run by this point, and this ID is what getId and validation
     * messages report.
     */
    public MPDisplayRule(MPImmutableDisplayRule defaultStyle, String ruleId, WeakReference parentRefence) {

        this(defaultStyle, parentRefence);
        this.ruleId = ruleId;
    }

    public MPDisplayRule(@NonNull String ruleId) {
        // Passes null options even though the target parameter is annotated @NonNull. The null
        // check in that constructor is what keeps this path working.
        this(ruleId, new WeakReference<>(null), null);
    }

    public MPDisplayRule(@NonNull String ruleId, @NonNull MPDisplayRuleOptions options) {
        this(ruleId, new WeakReference<MPDisplayRule>(null), options);
    }

    public MPDisplayRule(@NonNull String ruleId, @NonNull WeakReference<MPDisplayRule> parentRef) {
        this(ruleId, parentRef, null);
    }

    /**
     * Options are applied before the icon and model loads, so those loads see the merged
     * overrides. Because applyOptions ends with runValidation, a developer-mode validation failure
     * throws here during construction.
     */
    public MPDisplayRule(@NonNull String ruleId, @NonNull WeakReference<MPDisplayRule> parentRef, @NonNull MPDisplayRuleOptions options) {

        this.ruleId = ruleId;
        this.parentReference = parentRef;

        if (options != null) {
            applyOptions(options);
        }

        // An icon source supplied by options takes precedence. The URL source is built only when
        // options gave none and a URL resolves through overrides, defaults or the parent.
        if (iconSource == null && getIconUrl() != null) {
            iconSource = new IconSource(getIconUrl());
            refreshIcon();
        }
        loadModel2D();
        loadLabelBackground();
        loadModel3D();
    }


    /**
     * The options' rule is merged on top of the current overrides, so fields that options leave
     * unset keep their earlier overrides. updateRule fires the global change event before the icon
     * is refreshed.
     */
    public void applyOptions(@NonNull MPDisplayRuleOptions options) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        displayRuleBuilder.merge(options.getDisplayRule());

        updateRule(displayRuleBuilder.build());

        // An icon source from options replaces any icon set earlier through setIcon.
        if (options.iconSource != null) {
            iconSource = options.iconSource;
            refreshIcon();
        }

        // Force validation if needed
        runValidation();
    }

    /**
     * Returns the color of the badge background.
     *
     * @return a String with the color formatted as `&#35;RRGGBB`
     */
    @Nullable
    @Override
    public String getBadgeFillColor() {

        // Resolution order is override, then default, then the parent's fully resolved value,
        // otherwise null. The same chain is used by every property getter below.
        if (overrides.getBadgeFillColor() != null) {
            return overrides.getBadgeFillColor();
        }
        if (defaults.getBadgeFillColor() != null) {
            return defaults.getBadgeFillColor();
        }
        if (hasParent()) {
            // Objects.requireNonNull turns a null coming from the parent into NullPointerException
            // rather than a null return. In practice, a badge property set nowhere returns null
            // only when there is no parent.
            return Objects.requireNonNull(((MPDisplayRule) parentReference.get()).getBadgeFillColor());
        }
        return null;
    }

    /**
     * Returns the position of the badge relative to the icon
     *
     * @return a {@link MPBadgePosition} object describing the badge position relative to the icon
     */
    @Nullable
    @Override
    public MPBadgePosition getBadgePosition() {

        if (overrides.getBadgePosition() != null) {
            return overrides.getBadgePosition();
        }
        if (defaults.getBadgePosition() != null) {
            return defaults.getBadgePosition();
        }
        if (hasParent()) {
            // As with the fill color, a parent with no badge position makes this throw
            // NullPointerException instead of returning null.
            return Objects.requireNonNull(((MPDisplayRule) parentReference.get()).getBadgePosition());
        }
        return null;
    }

    /**
     * Returns the radius of the badge
     *
     * @return the radius
     */
    @Nullable
    @Override
    public Integer getBadgeRadius() {

        if (overrides.getBadgeRadius() != null) {
            return overrides.getBadgeRadius();
        }
        if (defaults.getBadgeRadius() != null) {
            return defaults.getBadgeRadius();
        }
        if (hasParent()) {
            // A parent that resolves no badge radius makes this throw NullPointerException.
            return Objects.requireNonNull(((MPDisplayRule) parentReference.get()).getBadgeRadius());
        }
        return null;
    }

    /**
     * Returns the scale of the badge
     *
     * @return The scale
     */
    @Nullable
    @Override
    public Float getBadgeScale() {

        if (overrides.getBadgeScale() != null) {
            return overrides.getBadgeScale();
        }
        if (defaults.getBadgeScale() != null) {
            return defaults.getBadgeScale();
        }
        if (hasParent()) {
            // A parent that resolves no badge scale makes this throw NullPointerException.
            return Objects.requireNonNull(((MPDisplayRule) parentReference.get()).getBadgeScale());
        }
        return null;
    }

    /**
     * The stroke color of the badge.
     *
     * @return the stroke color as a String like `&#35;RRGGBB`
     */
    @Nullable
    @Override
    public String getBadgeStrokeColor() {

        if (overrides.getBadgeStrokeColor() != null) {
            return overrides.getBadgeStrokeColor();
        }
        if (defaults.getBadgeStrokeColor() != null) {
            return defaults.getBadgeStrokeColor();
        }
        if (hasParent()) {
            // A parent that resolves no badge stroke color makes this throw NullPointerException.
            return Objects.requireNonNull(((MPDisplayRule) parentReference.get()).getBadgeStrokeColor());
        }
        return null;
    }

    /**
     * Returns the stroke width of the badge.
     *
     * @return the width
     */
    @Nullable
    @Override
    public Float getBadgeStrokeWidth() {

        if (overrides.getBadgeStrokeWidth() != null) {
            return overrides.getBadgeStrokeWidth();
        }
        if (defaults.getBadgeStrokeWidth() != null) {
            return defaults.getBadgeStrokeWidth();
        }
        if (hasParent()) {
            // A parent that resolves no badge stroke width makes this throw NullPointerException.
            return Objects.requireNonNull(((MPDisplayRule) parentReference.get()).getBadgeStrokeWidth());
        }
        return null;
    }

    /**
     * The map zoom level to start showing icon badges at.
     *
     * @return the map zoom level
     */
    @Nullable
    @Override
    public Float getBadgeZoomFrom() {

        if (overrides.getBadgeZoomFrom() != null) {
            return overrides.getBadgeZoomFrom();
        }
        if (defaults.getBadgeZoomFrom() != null) {
            return defaults.getBadgeZoomFrom();
        }
        if (hasParent()) {
            // Unlike the other badge getters, a null from the parent is returned as is rather than
            // thrown.
            return ((MPDisplayRule) parentReference.get()).getBadgeZoomFrom();
        }
        return null;
    }

    /**
     * The map zoom level to stop displaying of icon badges at.
     *
     * @return the map zoom level
     */
    @Nullable
    @Override
    public Float getBadgeZoomTo() {

        if (overrides.getBadgeZoomTo() != null) {
            return overrides.getBadgeZoomTo();
        }
        if (defaults.getBadgeZoomTo() != null) {
            return defaults.getBadgeZoomTo();
        }
        if (hasParent()) {
            // A parent that resolves no badge zoom-to value makes this throw NullPointerException.
            return Objects.requireNonNull(((MPDisplayRule) parentReference.get()).getBadgeZoomTo());
        }
        return null;
    }

    /**
     * Returns the color of the model extrusion.
     *
     * @return a String with the color formatted as `&#35;RRGGBB`
     */
    @Nullable
    @Override
    public String getExtrusionColor() {

        if (overrides.getExtrusionColor() != null) {
            return overrides.getExtrusionColor();
        }
        if (defaults.getExtrusionColor() != null) {
            return defaults.getExtrusionColor();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getExtrusionColor();
        }
        return null;
    }

    /**
     * Returns the height of the model extrusion.
     *
     * @return the model extrusion's height.
     */
    @Nullable
    @Override
    public Float getExtrusionHeight() {

        if (overrides.getExtrusionHeight() != null) {
            return overrides.getExtrusionHeight();
        }
        if (defaults.getExtrusionHeight() != null) {
            return defaults.getExtrusionHeight();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getExtrusionHeight();
        }
        return null;
    }

    /**
     * The lightness applied to the model extrusion's color.
     *
     * @return a float
     */
    @Nullable
    @Override
    public Float getExtrusionLightnessFactor() {

        if (overrides.getExtrusionLightnessFactor() != null) {
            return overrides.getExtrusionLightnessFactor();
        }
        if (defaults.getExtrusionLightnessFactor() != null) {
            return defaults.getExtrusionLightnessFactor();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getExtrusionLightnessFactor();
        }
        return null;
    }

    /**
     * The map zoom level to start showing the model extrusion at.
     *
     * @return the map zoom level
     */
    @Nullable
    @Override
    public Float getExtrusionZoomFrom() {

        if (overrides.getExtrusionZoomFrom() != null) {
            return overrides.getExtrusionZoomFrom();
        }
        if (defaults.getExtrusionZoomFrom() != null) {
            return defaults.getExtrusionZoomFrom();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getExtrusionZoomFrom();
        }
        return null;
    }

    /**
     * The map zoom level to stop displaying of the model extrusion at.
     *
     * @return the map zoom level
     */
    @Nullable
    @Override
    public Float getExtrusionZoomTo() {

        if (overrides.getExtrusionZoomTo() != null) {
            return overrides.getExtrusionZoomTo();
        }
        if (defaults.getExtrusionZoomTo() != null) {
            return defaults.getExtrusionZoomTo();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getExtrusionZoomTo();
        }
        return null;
    }

    /**
     * Gets the object's id
     *
     * @return The object's id
     */
    @NonNull
    public String getId() {
        // The ID may differ from defaults.getId() when one of the explicit-ID constructors was
        // used.
        return ruleId;
    }

    /**
     * Returns the label for locations.
     *
     * @return the label text
     */
    @Nullable
    @Override
    public String getLabel() {

        if (overrides.getLabel() != null) {
            return overrides.getLabel();
        }
        if (defaults.getLabel() != null) {
            return defaults.getLabel();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getLabel();
        }
        return null;
    }

    /**
     * Returns the icon to use at locations that belong to the category.
     *
     * @return a String containing the path to the icon.
     */
    @Nullable
    @Override
    public String getIconUrl() {

        if (overrides.getIconUrl() != null) {
            return overrides.getIconUrl();
        }
        if (defaults.getIconUrl() != null) {
            return defaults.getIconUrl();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getIconUrl();
        }
        return null;
    }

    /**
     * Sets the icon to use at locations that belong to the category.
     * @param icon a URL to the icon
     */
    public void setIcon(@NonNull String icon) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);
        displayRuleBuilder.setIcon(icon);
        updateRule(displayRuleBuilder.build());

        // The icon source is built from the resolved URL after the override is stored, so it
        // reflects the value just set. Any bitmap, resource or drawable icon set earlier is
        // dropped.
        this.iconSource = new IconSource(getIconUrl());

        refreshIcon();
    }

    /**
     * Sets the icon to use at locations that belong to the category.
     * @param resId a resource id of a drawable
     */
    public void setIcon(@DrawableRes int resId) {
        // Color.TRANSPARENT, which is 0, is stored as the color. Resource and drawable icons do
        // not touch overrides, so getIconUrl keeps returning any URL, while the icon source alone
        // decides what refreshIcon renders.
        this.iconSource = new IconSource(resId, Color.TRANSPARENT);
        refreshIcon();
    }

    /**
     * Sets the icon to use at locations that belong to the category.
     * @param resId a resource id of a drawable
     * @param color a color hash to be applied to the drawable
     */
    public void setIcon(@DrawableRes int resId, @ColorInt int color) {
        this.iconSource = new IconSource(resId, color);
        refreshIcon();
    }

    /**
     * Sets the icon to use at locations that belong to the category.
     * @param resId a resource id of a drawable
     * @param color a color hash to be applied to the drawable
     */
    public void setIcon(@DrawableRes int resId, @NonNull String color) {
        // Color.parseColor throws IllegalArgumentException on an unrecognised color before the
        // icon source is replaced. In that case the previous icon stays.
        this.iconSource = new IconSource(resId, Color.parseColor(color));
        refreshIcon();
    }

    /**
     * Sets the icon to use at locations that belong to the category.
     * @param drawable a drawable
     */
    public void setIcon(@NonNull Drawable drawable) {
        this.iconSource = new IconSource(drawable, Color.TRANSPARENT);
        refreshIcon();
    }

    /**
     * Sets the icon to use at locations that belong to the category.
     * @param drawable a drawable
     * @param color a color hash to be applied to the drawable
     */
    public void setIcon(@NonNull Drawable drawable, @ColorInt int color) {
        this.iconSource = new IconSource(drawable, color);
        refreshIcon();
    }

    /**
     * Sets the icon to use at locations that belong to the category.
     * @param drawable a drawable
     * @param color a color hash to be applied to the drawable
     */
    public void setIcon(@NonNull Drawable drawable, @NonNull String color) {
        // An unparseable color throws here and leaves the current icon source untouched.
        this.iconSource = new IconSource(drawable, Color.parseColor(color));
        refreshIcon();
    }

    /**
     * Sets the icon to use at locations that belong to the category.
     * @param bitmap a bitmap
     */
    public void setIcon(@NonNull Bitmap bitmap) {
        this.iconSource = new IconSource(bitmap);
        refreshIcon();
    }

    /**
     * Gets the location icon file path
     *
     * @return If the icon file has been downloaded it will return the file path otherwise it will return an empty string
     */
    public String getIconPath() {

        // This is a read with a side effect. Each call with a local path asks the cache to size
        // the icon again with the current scale and size. The result comes back through
        // onIconLoaded, which can replace iconPath later.
        if (!iconPath.isEmpty()) {
            IconCache.getInstance().updateIconSize(iconPath, getIconScale(), getIconSize(), iconLoadedListener);
            return iconPath;
        }

        // The parent's path is used only while this rule has no icon file of its own.
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getIconPath();
        }

        return "";
    }

    /**
     * Returns the icon scale to apply to the icon.
     *
     * @return The IconScale value.
     */
    @Nullable
    @Override
    public Float getIconScale() {

        if (overrides.getIconScale() != null) {
            return overrides.getIconScale();
        }
        if (defaults.getIconScale() != null) {
            return defaults.getIconScale();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getIconScale();
        }
        return null;
    }

    /**
     * Sets the size of the icon.
     * @param width the icon width
     * @param height the icon height
     */
    public void setIconSize(int width, int height) {

        // Order matters here. The size override is stored first, so refreshIcon fetches at the new
        // size, and validation runs after the refresh.
        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);
        displayRuleBuilder.setIconSize(new MPIconSize(width, height));
        updateRule(displayRuleBuilder.build());

        // A URL source is created only if none exists, so a bitmap, resource or drawable icon is
        // kept and resized instead.
        if (iconSource == null && getIconUrl() != null) {
            this.iconSource = new IconSource(getIconUrl());
        }

        refreshIcon();

        // These checks run even when validation is disabled. Because iconPath still holds the
        // previous file while the new one is loading, they test against the old path.
        validateIconHeight();
        validateIconWidth();
    }

    /**
     * The size of the icon.
     *
     * @return the {@link MPIconSize} of the icon
     */
    @Nullable
    @Override
    public MPIconSize getIconSize() {

        if (overrides.getIconSize() != null) {
            return overrides.getIconSize();
        }
        if (defaults.getIconSize() != null) {
            return defaults.getIconSize();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getIconSize();
        }
        return null;
    }

    /**
     * The icon height in pixels.
     *
     * @return the icon height in pixels
     */
    public Integer getIconHeight() {

        // Java assert statements are off unless enabled at runtime. With them off, a null size
        // fails with NullPointerException at the next line, so callers check getIconSize() first.
        MPIconSize displayRuleIconSize = getIconSize();
        assert (displayRuleIconSize != null);
        // The stored size is passed through CommonUtils.toPixels. The returned value is the
        // converted number, not the raw size.
        return CommonUtils.toPixels(displayRuleIconSize.getHeight());
    }

    /**
     * The icon width in pixels.
     *
     * @return the icon width in pixels
     */
    public Integer getIconWidth() {

        MPIconSize displayRuleIconSize = getIconSize();
        assert (displayRuleIconSize != null);
        return CommonUtils.toPixels(displayRuleIconSize.getWidth());
    }

    /**
     * Gets the icon's placement.
     *
     * @return the icon's {@link MPIconPlacement}
     */
    @Nullable
    @Override
    public MPIconPlacement getIconPlacement() {

        if (overrides.getIconPlacement() != null) {
            return overrides.getIconPlacement();
        }
        if (defaults.getIconPlacement() != null) {
            return defaults.getIconPlacement();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getIconPlacement();
        }
        return null;
    }

    /**
     * Returns the maximum width of the label.
     *
     * @return the max label width
     */
    @Nullable
    @Override
    public Integer getLabelMaxWidth() {

        if (overrides.getLabelMaxWidth() != null) {
            return overrides.getLabelMaxWidth();
        }
        if (defaults.getLabelMaxWidth() != null) {
            return defaults.getLabelMaxWidth();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getLabelMaxWidth();
        }
        return null;
    }

    /**
     * Returns the label style bearing
     *
     * @return The label style bearing
     */
    @Nullable
    @Override
    public Float getLabelStyleBearing() {

        if (overrides.getLabelStyleBearing() != null) {
            return overrides.getLabelStyleBearing();
        }
        if (defaults.getLabelStyleBearing() != null) {
            return defaults.getLabelStyleBearing();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getLabelStyleBearing();
        }
        return null;
    }

    /**
     * Returns the graphic of the label style.
     *
     * @return the label style's graphic
     */
    @Nullable
    @Override
    public MPLabelGraphic getLabelStyleGraphic() {

        if (overrides.getLabelStyleGraphic() != null) {
            return overrides.getLabelStyleGraphic();
        }
        if (defaults.getLabelStyleGraphic() != null) {
            return defaults.getLabelStyleGraphic();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getLabelStyleGraphic();
        }
        return null;
    }

    /**
     * The blur of the halo around the text.
     *
     * @return the halo blur
     */
    @Nullable
    @Override
    public Integer getLabelStyleHaloBlur() {

        if (overrides.getLabelStyleHaloBlur() != null) {
            return overrides.getLabelStyleHaloBlur();
        }
        if (defaults.getLabelStyleHaloBlur() != null) {
            return defaults.getLabelStyleHaloBlur();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getLabelStyleHaloBlur();
        }
        return null;
    }

    /**
     * The color of the halo around the text.
     *
     * @return a String with the color formatted as `&#35;RRGGBB`.
     */
    @Nullable
    @Override
    public String getLabelStyleHaloColor() {

        if (overrides.getLabelStyleHaloColor() != null) {
            return overrides.getLabelStyleHaloColor();
        }
        if (defaults.getLabelStyleHaloColor() != null) {
            return defaults.getLabelStyleHaloColor();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getLabelStyleHaloColor();
        }
        return null;
    }

    /**
     * The width of the halo around the text.
     *
     * @return the halo width
     */
    @Nullable
    @Override
    public Integer getLabelStyleHaloWidth() {

        if (overrides.getLabelStyleHaloWidth() != null) {
            return overrides.getLabelStyleHaloWidth();
        }
        if (defaults.getLabelStyleHaloWidth() != null) {
            return defaults.getLabelStyleHaloWidth();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getLabelStyleHaloWidth();
        }
        return null;
    }

    /**
     * The location of the label.
     *
     * @return a {@link MPLabelPosition}
     * @see MPLabelPosition
     */
    @Nullable
    @Override
    public MPLabelPosition getLabelStylePosition() {

        if (overrides.getLabelStylePosition() != null) {
            return overrides.getLabelStylePosition();
        }
        if (defaults.getLabelStylePosition() != null) {
            return defaults.getLabelStylePosition();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getLabelStylePosition();
        }
        return null;
    }

    /**
     * The color of the text.
     *
     * @return A string with the color formatted as `#RRGGBB`.
     */
    @Nullable
    @Override
    public String getLabelStyleTextColor() {

        if (overrides.getLabelStyleTextColor() != null) {
            return overrides.getLabelStyleTextColor();
        }
        if (defaults.getLabelStyleTextColor() != null) {
            return defaults.getLabelStyleTextColor();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getLabelStyleTextColor();
        }
        return null;
    }

    /**
     * The opacity of the text.
     *
     * @return the text opacity as a float between 0 and 1.
     */
    @Nullable
    @Override
    public Float getLabelStyleTextOpacity() {

        if (overrides.getLabelStyleTextOpacity() != null) {
            return overrides.getLabelStyleTextOpacity();
        }
        if (defaults.getLabelStyleTextOpacity() != null) {
            return defaults.getLabelStyleTextOpacity();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getLabelStyleTextOpacity();
        }
        return null;
    }

    /**
     * The size of the text.
     *
     * @return the text size
     */
    @Nullable
    @Override
    public Integer getLabelStyleTextSize() {

        if (overrides.getLabelStyleTextSize() != null) {
            return overrides.getLabelStyleTextSize();
        }
        if (defaults.getLabelStyleTextSize() != null) {
            return defaults.getLabelStyleTextSize();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getLabelStyleTextSize();
        }
        return null;
    }

    /**
     * Returns the label type for locations.
     *
     * @return a {@link MPLabelType}
     */
    @Nullable
    @Override
    public MPLabelType getLabelType() {

        if (overrides.getLabelType() != null) {
            return overrides.getLabelType();
        }
        if (defaults.getLabelType() != null) {
            return defaults.getLabelType();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getLabelType();
        }
        return null;
    }

    /**
     * The map zoom level to start showing the label for locations at.
     *
     * @return the min map zoom level
     */
    @Nullable
    @Override
    public Float getLabelZoomFrom() {

        if (overrides.getLabelZoomFrom() != null) {
            return overrides.getLabelZoomFrom();
        }
        if (defaults.getLabelZoomFrom() != null) {
            return defaults.getLabelZoomFrom();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getLabelZoomFrom();
        }
        return null;
    }

    /**
     * The map zoom level to stop displaying of labels for locations at.
     *
     * @return the max map zoom level
     */
    @Nullable
    @Override
    public Float getLabelZoomTo() {

        if (overrides.getLabelZoomTo() != null) {
            return overrides.getLabelZoomTo();
        }
        if (defaults.getLabelZoomTo() != null) {
            return defaults.getLabelZoomTo();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getLabelZoomTo();
        }
        return null;
    }

    /**
     * Returns the bearing of the 2D model.
     *
     * @return the bearing in degrees
     */
    @Nullable
    @Override
    public Double getModel2DBearing() {

        if (overrides.getModel2DBearing() != null) {
            return overrides.getModel2DBearing();
        }
        if (defaults.getModel2DBearing() != null) {
            return defaults.getModel2DBearing();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getModel2DBearing();
        }
        return null;
    }

    /**
     * The height of a 2D model (in meters).
     *
     * @return the height of the model (in meters)
     */
    @Nullable
    @Override
    public Double getModel2DHeightMeters() {

        if (overrides.getModel2DHeightMeters() != null) {
            return overrides.getModel2DHeightMeters();
        }
        if (defaults.getModel2DHeightMeters() != null) {
            return defaults.getModel2DHeightMeters();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getModel2DHeightMeters();
        }
        return null;
    }


    /**
     * URL to the 2D model image.
     *
     * @return A string containing the URL to the model.
     */
    @Nullable
    @Override
    public String getModel2DModel() {

        if (overrides.getModel2DModel() != null) {
            return overrides.getModel2DModel();
        }
        if (defaults.getModel2DModel() != null) {
            return defaults.getModel2DModel();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getModel2DModel();
        }
        return null;
    }

    /**
     * The width of a 2D model (in meters).
     *
     * @return the width of the model (in meters).
     */
    @Nullable
    @Override
    public Double getModel2DWidthMeters() {

        if (overrides.getModel2DWidthMeters() != null) {
            return overrides.getModel2DWidthMeters();
        }
        if (defaults.getModel2DWidthMeters() != null) {
            return defaults.getModel2DWidthMeters();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getModel2DWidthMeters();
        }
        return null;
    }

    /**
     * The map zoom level to start showing the 2D model at.
     *
     * @return the map zoom level
     */
    @Nullable
    @Override
    public Float getModel2DZoomFrom() {

        if (overrides.getModel2DZoomFrom() != null) {
            return overrides.getModel2DZoomFrom();
        }
        if (defaults.getModel2DZoomFrom() != null) {
            return defaults.getModel2DZoomFrom();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getModel2DZoomFrom();
        }
        return null;
    }

    /**
     * The map zoom level to stop displaying of the model at.
     *
     * @return the map zoom level
     */
    @Nullable
    @Override
    public Float getModel2DZoomTo() {

        if (overrides.getModel2DZoomTo() != null) {
            return overrides.getModel2DZoomTo();
        }
        if (defaults.getModel2DZoomTo() != null) {
            return defaults.getModel2DZoomTo();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getModel2DZoomTo();
        }
        return null;
    }

    /**
     * The 3D model.
     *
     * @return a string containing the model
     */
    @Nullable
    @Override
    public String getModel3DModel() {

        // 3D model values live in a nested model rule, which is read from both overrides and
        // defaults before falling back to the parent.
        if (overrides.getModel3DDisplayRule().getModel() != null) {
            return overrides.getModel3DDisplayRule().getModel();
        }
        if (defaults.getModel3DDisplayRule().getModel() != null) {
            return defaults.getModel3DDisplayRule().getModel();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getModel3DModel();
        }
        return null;
    }

    /**
     * The X-axis rotation of the model (in degrees).
     *
     * @return The X-axis rotation of the model (in degrees).
     */
    @Nullable
    @Override
    public Float getModel3DRotationX() {

        if (overrides.getModel3DDisplayRule().getRotationX() != null) {
            return overrides.getModel3DDisplayRule().getRotationX();
        }
        if (defaults.getModel3DDisplayRule().getRotationX() != null) {
            return defaults.getModel3DDisplayRule().getRotationX();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getModel3DRotationX();
        }
        return null;
    }

    /**
     * The Y-axis rotation of the model (in degrees).
     *
     * @return the Y-axis rotation of the model (in degrees).
     */
    @Nullable
    @Override
    public Float getModel3DRotationY() {

        if (overrides.getModel3DDisplayRule().getRotationY() != null) {
            return overrides.getModel3DDisplayRule().getRotationY();
        }
        if (defaults.getModel3DDisplayRule().getRotationY() != null) {
            return defaults.getModel3DDisplayRule().getRotationY();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getModel3DRotationY();
        }
        return null;
    }

    /**
     * The Z-axis rotation of the model (in degrees).
     *
     * @return The Z-axis rotation of the model (in degrees).
     */
    @Nullable
    @Override
    public Float getModel3DRotationZ() {

        if (overrides.getModel3DDisplayRule().getRotationZ() != null) {
            return overrides.getModel3DDisplayRule().getRotationZ();
        }
        if (defaults.getModel3DDisplayRule().getRotationZ() != null) {
            return defaults.getModel3DDisplayRule().getRotationZ();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getModel3DRotationZ();
        }
        return null;
    }

    /**
     * The scale of the model.
     *
     * @return The scale
     */
    @Nullable
    public Float getModel3DScale() {

        if (overrides.getModel3DDisplayRule().getScale() != null) {
            return overrides.getModel3DDisplayRule().getScale();
        }
        if (defaults.getModel3DDisplayRule().getScale() != null) {
            return defaults.getModel3DDisplayRule().getScale();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getModel3DScale();
        }
        return null;
    }

    /**
     * The map zoom level to start showing the model at.
     *
     * @return the map zoom level.
     */
    @Nullable
    @Override
    public Float getModel3DZoomFrom() {

        if (overrides.getModel3DDisplayRule().getZoomFrom() != null) {
            return overrides.getModel3DDisplayRule().getZoomFrom();
        }
        if (defaults.getModel3DDisplayRule().getZoomFrom() != null) {
            return defaults.getModel3DDisplayRule().getZoomFrom();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getModel3DZoomFrom();
        }
        return null;
    }

    /**
     * The map zoom level to stop displaying of the model at.
     *
     * @return the map zoom level
     */
    @Nullable
    @Override
    public Float getModel3DZoomTo() {

        if (overrides.getModel3DDisplayRule().getZoomTo() != null) {
            return overrides.getModel3DDisplayRule().getZoomTo();
        }
        if (defaults.getModel3DDisplayRule().getZoomTo() != null) {
            return defaults.getModel3DDisplayRule().getZoomTo();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getModel3DZoomTo();
        }
        return null;
    }

    /**
     * The color of the areas polygon.
     *
     * @return a String with the color formatted as `#RRGGBB`.
     */
    @Nullable
    @Override
    public String getPolygonFillColor() {

        if (overrides.getPolygonFillColor() != null) {
            return overrides.getPolygonFillColor();
        }
        if (defaults.getPolygonFillColor() != null) {
            return defaults.getPolygonFillColor();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getPolygonFillColor();
        }
        return null;
    }

    /**
     * The opacity of the areas polygon.
     *
     * @return the polygon opacity as a float between 0 opacity and 1 full opacity
     */
    @Nullable
    @Override
    public Float getPolygonFillOpacity() {

        if (overrides.getPolygonFillOpacity() != null) {
            return overrides.getPolygonFillOpacity();
        }
        if (defaults.getPolygonFillOpacity() != null) {
            return defaults.getPolygonFillOpacity();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getPolygonFillOpacity();
        }
        return null;
    }

    /**
     * The lightness applied to the polygon fill color.
     *
     * @return a float
     */
    @Nullable
    @Override
    public Float getPolygonLightnessFactor() {

        if (overrides.getPolygonLightnessFactor() != null) {
            return overrides.getPolygonLightnessFactor();
        }
        if (defaults.getPolygonLightnessFactor() != null) {
            return defaults.getPolygonLightnessFactor();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getPolygonLightnessFactor();
        }
        return null;
    }

    /**
     * The color of the areas polygon outline.
     *
     * @return a String with the color formatted as `#RRGGBB`.
     */
    @Nullable
    @Override
    public String getPolygonStrokeColor() {

        if (overrides.getPolygonStrokeColor() != null) {
            return overrides.getPolygonStrokeColor();
        }
        if (defaults.getPolygonStrokeColor() != null) {
            return defaults.getPolygonStrokeColor();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getPolygonStrokeColor();
        }
        return null;
    }

    /**
     * The opacity of the areas polygon outline.
     *
     * @return the polygon outline opacity as a float between 0 opacity and 1 full opacity.
     */
    @Nullable
    @Override
    public Float getPolygonStrokeOpacity() {

        if (overrides.getPolygonStrokeOpacity() != null) {
            return overrides.getPolygonStrokeOpacity();
        }
        if (defaults.getPolygonStrokeOpacity() != null) {
            return defaults.getPolygonStrokeOpacity();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getPolygonStrokeOpacity();
        }
        return null;
    }

    /**
     * The width of the areas polygon outline.
     *
     * @return the stroke width
     */
    @Nullable
    @Override
    public Float getPolygonStrokeWidth() {

        if (overrides.getPolygonStrokeWidth() != null) {
            return overrides.getPolygonStrokeWidth();
        }
        if (defaults.getPolygonStrokeWidth() != null) {
            return defaults.getPolygonStrokeWidth();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getPolygonStrokeWidth();
        }
        return null;
    }

    /**
     * The map zoom level to start showing the polygon at.
     *
     * @return the map zoom level
     */
    @Nullable
    @Override
    public Float getPolygonZoomFrom() {

        if (overrides.getPolygonZoomFrom() != null) {
            return overrides.getPolygonZoomFrom();
        }
        if (defaults.getPolygonZoomFrom() != null) {
            return defaults.getPolygonZoomFrom();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getPolygonZoomFrom();
        }
        return null;
    }

    /**
     * The map zoom level to stop showing of the polygon at.
     *
     * @return the map zoom level
     */
    @Nullable
    @Override
    public Float getPolygonZoomTo() {

        if (overrides.getPolygonZoomTo() != null) {
            return overrides.getPolygonZoomTo();
        }
        if (defaults.getPolygonZoomTo() != null) {
            return defaults.getPolygonZoomTo();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getPolygonZoomTo();
        }
        return null;
    }

    /**
     * The color of the extrusion wall.
     *
     * @return a String with the color formatted as `#RRGGBB`.
     */
    @Nullable
    @Override
    public String getWallColor() {

        if (overrides.getWallColor() != null) {
            return overrides.getWallColor();
        }
        if (defaults.getWallColor() != null) {
            return defaults.getWallColor();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getWallColor();
        }
        return null;
    }

    /**
     * The height of the extrusion wall.
     *
     * @return the wall's height
     */
    @Nullable
    @Override
    public Float getWallHeight() {

        if (overrides.getWallHeight() != null) {
            return overrides.getWallHeight();
        }
        if (defaults.getWallHeight() != null) {
            return defaults.getWallHeight();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getWallHeight();
        }
        return null;
    }

    /**
     * The lightness applied to the color of the wall.
     *
     * @return a float.
     */
    @Nullable
    @Override
    public Float getWallLightnessFactor() {

        if (overrides.getWallLightnessFactor() != null) {
            return overrides.getWallLightnessFactor();
        }
        if (defaults.getWallLightnessFactor() != null) {
            return defaults.getWallLightnessFactor();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getWallLightnessFactor();
        }
        return null;
    }

    /**
     * The map zoom level to start showing the wall at.
     *
     * @return the map zoom level
     */
    @Nullable
    @Override
    public Float getWallZoomFrom() {

        if (overrides.getWallZoomFrom() != null) {
            return overrides.getWallZoomFrom();
        }
        if (defaults.getWallZoomFrom() != null) {
            return defaults.getWallZoomFrom();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getWallZoomFrom();
        }
        return null;
    }

    /**
     * The map zoom level to stop showing the wall at.
     *
     * @return the map zoom level
     */
    @Nullable
    @Override
    public Float getWallZoomTo() {

        if (overrides.getWallZoomTo() != null) {
            return overrides.getWallZoomTo();
        }
        if (defaults.getWallZoomTo() != null) {
            return defaults.getWallZoomTo();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getWallZoomTo();
        }
        return null;
    }

    /**
     * The map zoom level to start showing the location at.
     *
     * @return The map zoom level
     */
    @Nullable
    @Override
    public Float getZoomFrom() {

        if (overrides.getZoomFrom() != null) {
            return overrides.getZoomFrom();
        }
        if (defaults.getZoomFrom() != null) {
            return defaults.getZoomFrom();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getZoomFrom();
        }
        return null;
    }

    /**
     * The map zoom level to stop displaying the location at.
     *
     * @return The max map zoom level
     */
    @Nullable
    @Override
    public Float getZoomTo() {

        if (overrides.getZoomTo() != null) {
            return overrides.getZoomTo();
        }
        if (defaults.getZoomTo() != null) {
            return defaults.getZoomTo();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getZoomTo();
        }
        return null;
    }

    /**
     * The visibility of the icon badge for the category.
     *
     * @return a Boolean. A value of YES denotes that the icon badge is shown for this category.
     * A NO value denotes that the icon badge will not be shown.
     */
    @Nullable
    @Override
    public Boolean isBadgeVisible() {

        if (overrides.isBadgeVisible() != null) {
            return overrides.isBadgeVisible();
        }
        if (defaults.isBadgeVisible() != null) {
            return defaults.isBadgeVisible();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).isBadgeVisible();
        }
        return null;
    }

    /**
     * The visibility of the model extrusion for the category.
     *
     * @return a Boolean. A value of YES denotes that the model extrusion is shown for this category.
     * A NO value denotes that the model extrusion will not be shown.
     */
    @Nullable
    @Override
    public Boolean isExtrusionVisible() {

        if (overrides.isExtrusionVisible() != null) {
            return overrides.isExtrusionVisible();
        }
        if (defaults.isExtrusionVisible() != null) {
            return defaults.isExtrusionVisible();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).isExtrusionVisible();
        }
        return null;
    }

    /**
     * Returns the visibility of the icon for the category.
     *
     * @return a Boolean. A value of YES denotes that the icon is shown for this category.
     * A NO value denotes that the icon will not be shown.
     */
    @Nullable
    @Override
    public Boolean isIconVisible() {

        if (overrides.isIconVisible() != null) {
            return overrides.isIconVisible();
        }
        if (defaults.isIconVisible() != null) {
            return defaults.isIconVisible();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).isIconVisible();
        }
        return null;
    }

    /**
     * Returns the visibility of the label for the category.
     *
     * @return a Boolean. A value of YES denotes that the label is shown for this category.
     * A NO value denotes that the label will not be shown.
     */
    @Nullable
    @Override
    public Boolean isLabelVisible() {

        if (overrides.isLabelVisible() != null) {
            return overrides.isLabelVisible();
        }
        if (defaults.isLabelVisible() != null) {
            return defaults.isLabelVisible();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).isLabelVisible();
        }
        return null;
    }

    /**
     * The visibility of the model image for the category.
     *
     * @return a Boolean. A value of YES denotes that the model is shown for this category.
     * A NO value denotes that the model will not be shown.
     */
    @Nullable
    @Override
    public Boolean isModel2DVisible() {

        if (overrides.isModel2DVisible() != null) {
            return overrides.isModel2DVisible();
        }
        if (defaults.isModel2DVisible() != null) {
            return defaults.isModel2DVisible();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).isModel2DVisible();
        }
        return null;
    }

    /**
     * The visibility of the model for the location category.
     *
     * @return a Boolean. A value of YES denotes that the model is shown for this category.
     * A NO value denotes that the model will not be shown.
     */
    @Nullable
    @Override
    public Boolean isModel3DVisible() {

        if (overrides.getModel3DDisplayRule().getVisible() != null) {
            return overrides.getModel3DDisplayRule().getVisible();
        }
        if (defaults.getModel3DDisplayRule().getVisible() != null) {
            return defaults.getModel3DDisplayRule().getVisible();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).isModel3DVisible();
        }
        return null;
    }

    /**
     * The visibility of the areas polygon for the category.
     *
     * @return a Boolean. A value of YES denotes that the areas polygon is shown for this category.
     * A NO value denotes that the areas polygon will not be shown.
     */
    @Nullable
    @Override
    public Boolean isPolygonVisible() {

        if (overrides.isPolygonVisible() != null) {
            return overrides.isPolygonVisible();
        }
        if (defaults.isPolygonVisible() != null) {
            return defaults.isPolygonVisible();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).isPolygonVisible();
        }
        return null;
    }

    /**
     * Returns the visibility of the display rule.
     *
     * @return a Boolean. A value of YES denotes that the display rule is shown.
     * A NO value denotes that it will not be shown.
     */
    @Nullable
    @Override
    public Boolean isVisible() {

        if (overrides.isVisible() != null) {
            return overrides.isVisible();
        }
        if (defaults.isVisible() != null) {
            return defaults.isVisible();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).isVisible();
        }
        return null;
    }

    /**
     * The visibility of the model extrusion's walls for the category.
     *
     * @return a Boolean. A value of YES denotes that the walls are shown for this category.
     * A NO value denotes that the walls will not be shown.
     */
    @Nullable
    @Override
    public Boolean isWallVisible() {

        if (overrides.isWallVisible() != null) {
            return overrides.isWallVisible();
        }
        if (defaults.isWallVisible() != null) {
            return defaults.isWallVisible();
        }
        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).isWallVisible();
        }
        return null;
    }

    /**
     * Returns false on a failed check, and throws IllegalStateException instead when developer
     * mode is on. It always returns true when validation is disabled.
     */
    @Override
    public boolean isValid() throws IllegalStateException {
        return runValidation();
    }

    /**
     * The zoom range is inclusive at both ends: with from 18 and to 22, zoom 18 and zoom 22 are
     * visible and 22.5 is not. Unboxing means a null resolved zoom bound or visibility throws
     * NullPointerException. This check does not consult isVisible.
     */
    public final boolean isBadgeVisibleAt(float zoom) {

        return ((zoom >= getBadgeZoomFrom()) && (zoom <= getBadgeZoomTo()) && (isBadgeVisible()));
    }

    /**
     * Extrusion, wall and 2D model checks include isVisible; badge, icon, label, polygon and 3D
     * model checks do not.
     */
    public final boolean isExtrusionVisibleAt(float zoom) {

        return (isVisible() && (zoom >= getExtrusionZoomFrom()) && (zoom <= getExtrusionZoomTo()) && isExtrusionVisible());
    }

    /**
     * The icon uses the rule-wide zoom range from getZoomFrom and getZoomTo, not a range of its
     * own.
     */
    public final boolean isIconVisibleAt(float zoom) {

        return ((zoom >= getZoomFrom()) && (zoom <= getZoomTo()) && (isIconVisible()));
    }

    /**
     * Path to the loaded image used as a background image for labels.
     *
     * @return a string containing the path to the image, or an empty string if none has been loaded
     */
    public String getLabelBackgroundPath() {

        // The parent's background is used only until this rule's own image has loaded.
        if (!labelBackgroundPath.isEmpty()) {
            return labelBackgroundPath;
        }

        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getLabelBackgroundPath();
        }
        return "";
    }

    /**
     * The overall isVisible gate is applied here because the three inner checks do not apply it
     * themselves.
     */
    public final boolean isLabelIconOrBadgeVisible(float zoom) {
        return isVisible() && (isLabelVisibleAt(zoom) || isIconVisibleAt(zoom) || isBadgeVisibleAt(zoom));
    }

    public final boolean isModel2DVisibleAt(float zoom) {

        return (isVisible() && (zoom >= getModel2DZoomFrom()) && (zoom <= getModel2DZoomTo()) && (isModel2DVisible()));
    }

    /**
     * Returns the filename of the model after it has been downloaded.
     *
     * @return Filename of the model. If the model has not been downloaded an empty string is returned.
     */
    public String getModel3DPath() {

        // The parent's model file is used only until this rule's own model has loaded.
        if (!model3DPath.isEmpty()) {
            return model3DPath;
        }

        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getModel3DPath();
        }

        return "";
    }

    public final boolean isLabelVisibleAt(float zoom) {

        return ((zoom >= getLabelZoomFrom()) && (zoom <= getLabelZoomTo()) && (isLabelVisible()));
    }

    /**
     * Returns the filename of the model after it has been downloaded.
     *
     * @return Filename of the model. If the model has not been downloaded an empty string is returned.
     */
    public String getModel2DPath() {

        if (!model2DPath.isEmpty()) {
            return model2DPath;
        }

        if (hasParent()) {
            return ((MPDisplayRule) parentReference.get()).getModel2DPath();
        }

        return "";
    }

    public final boolean isModel3DVisibleAt(float zoom) {

        return ((zoom >= getModel3DZoomFrom()) && (zoom <= getModel3DZoomTo()) && isModel3DVisible());
    }

    public final boolean isPolygonVisibleAt(float zoom) {
        return ((zoom >= getPolygonZoomFrom()) && (zoom <= getPolygonZoomTo()) && (isPolygonVisible()));
    }

    public final boolean isWallVisibleAt(float zoom) {
        return (isVisible() && (zoom >= getWallZoomFrom()) && (zoom <= getWallZoomTo()) && (isWallVisible()));
    }

    /**
     * The outer isVisible short-circuits everything, so a hidden rule never evaluates the zoom
     * ranges and cannot throw on null bounds.
     */
    public final boolean isAnyVisibleAt(float zoom) {
        return isVisible() && (isLabelIconOrBadgeVisible(zoom)
                || isPolygonVisibleAt(zoom)
                || isExtrusionVisibleAt(zoom)
                || isModel3DVisibleAt(zoom)
                || isModel2DVisibleAt(zoom)
                || isWallVisibleAt(zoom));
    }

    /* Update methods. */

    private void updateRule(MPImmutableDisplayRule overrides) {
        // Every setter funnels through here. The new rule is assigned before the global change
        // listener fires, so listeners read the updated values.
        this.overrides = overrides;
        DisplayRuleEvents.displayRuleChangedListener.onResult();
    }

    /**
     * Sets the color of the badge background.
     *
     * @param color either a hex code or a color name to set as the badge's fill color with #RRGGBB
     *              where RR indicates the red value, GG the green value and BB the blue value
     */
    public void setBadgeFillColor(@Nullable String color) {

        // Each setter builds from the current overrides so other overridden values survive. Nested
        // styles are rebuilt from the current nested override the same way, changing only the one
        // field.
        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setBadgeDisplayRule(new MPBadgeDisplayRule.Builder(overrides.getBadgeDisplayRule()).setFillColor(color).build()).build());
        // Per-field validation runs even when validationEnabled is false, and its AssertionError
        // or NullPointerException reaches the caller, unlike runValidation. The override is stored
        // before the check, so a rejected value stays in place. The check tests the resolved
        // value, so a value from defaults or the parent can make it fail too.
        validateBadgeFillColor();
    }

    /**
     * Sets the position of the badge relative to the icon
     *
     * @param badgePosition a {@link MPBadgePosition}, set to null if you don't want to change the value.
     */
    public void setBadgePosition(@Nullable MPBadgePosition badgePosition) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setBadgeDisplayRule(new MPBadgeDisplayRule.Builder(overrides.getBadgeDisplayRule()).setBadgePosition(badgePosition).build()).build());
    }

    /**
     * Sets the radius of the badge
     *
     * @param radius the radius, set to null if you don't want to change the value.
     */
    public void setBadgeRadius(@Nullable Integer radius) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setBadgeDisplayRule(new MPBadgeDisplayRule.Builder(overrides.getBadgeDisplayRule()).setRadius(radius).build()).build());
        validateBadgeRadius();
    }

    /**
     * Sets the scale of the badge
     *
     * @param scale The new scale, set to null if you don't want to change the value.
     */
    public void setBadgeScale(@Nullable Float scale) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setBadgeDisplayRule(new MPBadgeDisplayRule.Builder(overrides.getBadgeDisplayRule()).setScale(scale).build()).build());
        validateBadgeScale();
    }

    /**
     * Sets the stroke color of the badge.
     *
     * @param color either a hex code or a color name to set as the badge's stroke color
     *              with #RRGGBB where RR indicates the red value, GG the green value and BB the blue value,
     *              set to null if you don't want to change the value.
     */
    public void setBadgeStrokeColor(@Nullable String color) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setBadgeDisplayRule(new MPBadgeDisplayRule.Builder(overrides.getBadgeDisplayRule()).setStrokeColor(color).build()).build());
        validateBadgeStrokeColor();
    }

    /**
     * Sets the stroke width of the badge.
     *
     * @param width The width, set to null if you don't want to change the value.
     */
    public void setBadgeStrokeWidth(@Nullable Float width) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setBadgeDisplayRule(new MPBadgeDisplayRule.Builder(overrides.getBadgeDisplayRule()).setStrokeWidth(width).build()).build());
        validateBadgeStrokeWidth();
    }

    /**
     * Sets the visibility of the icon badge for the category.
     *
     * @param visible YES indicates that the icon badge is shown for this category.
     *                NO indicates that the icon badge will not be shown,
     *                set to null if you don't want to change the value.
     */
    public void setBadgeVisible(@Nullable Boolean visible) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setBadgeDisplayRule(new MPBadgeDisplayRule.Builder(overrides.getBadgeDisplayRule()).setVisible(visible).build()).build());
    }

    /**
     * Sets the zoom level to start showing the icon badge on locations that belong to the category.
     *
     * @param zoom The map zoom level, set to null if you don't want to change the value.
     */
    public void setBadgeZoomFrom(@Nullable Float zoom) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setBadgeDisplayRule(new MPBadgeDisplayRule.Builder(overrides.getBadgeDisplayRule()).setZoomFrom(zoom).build()).build());
        // Both zoom setters check the pair, so setting zoom-to before zoom-from can fail against
        // the old zoom-from.
        validateBadgeZoom();
    }

    /**
     * Sets the zoom level to stop showing the icon badge on locations that belong to the category.
     *
     * @param zoom the map zoom level, set to null if you don't want to change the value.
     */
    public void setBadgeZoomTo(@Nullable Float zoom) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setBadgeDisplayRule(new MPBadgeDisplayRule.Builder(overrides.getBadgeDisplayRule()).setZoomTo(zoom).build()).build());
        validateBadgeZoom();
    }

    /**
     * Sets the color of the model extrusion.
     *
     * @param color either a hex code or a color name to set as the extrusion's color
     *              with #RRGGBB where RR indicates the red value, GG the green value and BB the blue value, set to null if you don't want to change the value.
     */
    public void setExtrusionColor(@Nullable String color) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setExtrusionDisplayRule(new LightStyle.Builder(overrides.getExtrusionDisplayRule()).setColor(color).build()).build());
        validateExtrusionColor();
    }

    /**
     * Sets the color of the model extrusion.
     *
     * @param color a color int
     */
    public void setExtrusionColor(@ColorInt int color) {
        // The int form is converted to "#RRGGBB" and goes through the String setter, so the same
        // validation applies.
        setExtrusionColor(toHexColor(color));
    }

    /**
     * Sets the height of the model extrusion.
     *
     * @param height the new height, set to null if you don't want to change the value.
     */
    public void setExtrusionHeight(@Nullable Float height) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setExtrusionDisplayRule(new LightStyle.Builder(overrides.getExtrusionDisplayRule()).setHeight(height).build()).build());
        validateExtrusionHeight();
    }

    /**
     * Sets the lightness applied to the model extrusion's color.
     *
     * @param lightness The new value, set to null if you don't want to change the value.
     */
    public void setExtrusionLightnessFactor(@Nullable Float lightness) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setExtrusionDisplayRule(new LightStyle.Builder(overrides.getExtrusionDisplayRule()).setLightnessFactor(lightness).build()).build());
        validateExtrusionLightnessFactor();
    }

    /**
     * Sets the visibility of the model extrusion for the category.
     *
     * @param visible Set to YES to indicate that the model extrusion should be shown for this category.
     *                NO indicates that it should not be shown, set to null if you don't want to change the value.
     */
    public void setExtrusionVisible(@Nullable Boolean visible) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setExtrusionDisplayRule(new LightStyle.Builder(overrides.getExtrusionDisplayRule()).setVisible(visible).build()).build());
    }

    /**
     * Sets the zoom level to start showing the model extrusion.
     *
     * @param zoom the map zoom level, set to null if you don't want to change the value.
     */
    public void setExtrusionZoomFrom(@Nullable Float zoom) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setExtrusionDisplayRule(new LightStyle.Builder(overrides.getExtrusionDisplayRule()).setZoomFrom(zoom).build()).build());
        validateExtrusionZoom();
    }

    /**
     * Sets the zoom level to stop showing the model extrusion.
     *
     * @param zoom the map zoom level, set to null if you don't want to change the value.
     */
    public void setExtrusionZoomTo(@Nullable Float zoom) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setExtrusionDisplayRule(new LightStyle.Builder(overrides.getExtrusionDisplayRule()).setZoomTo(zoom).build()).build());
        validateExtrusionZoom();
    }

    /**
     * Sets the icon's placement.
     *
     * @param iconPlacement the new {@link MPIconPlacement}, set to null if you don't want to change the value.
     */
    public void setIconPlacement(@Nullable MPIconPlacement iconPlacement) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        // There is no validation call here; placement is checked by no validator.
        updateRule(displayRuleBuilder.setIconPlacement(iconPlacement).build());
    }

    /**
     * Sets the icon scale to apply to the icon.
     *
     * @param scale The new scale value, set to null if you don't want to change the value.
     */
    public void setIconScale(@Nullable Float scale) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);
        displayRuleBuilder.setIconScale(scale);
        updateRule(displayRuleBuilder.build());

        // A URL source is created only when no icon source exists, so a bitmap, resource or
        // drawable icon keeps being used. The refresh re-renders the icon at the new scale.
        if (iconSource == null && getIconUrl() != null) {
            this.iconSource = new IconSource(getIconUrl());
        }

        refreshIcon();
    }

    /**
     * Sets the visibility of the icon for the category.
     *
     * @param visible YES indicates that the icon is shown for this category.
     *                NO indicates that the icon will not be shown, set to null if you don't want to change the value.
     */
    public void setIconVisible(@Nullable Boolean visible) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setIconVisible(visible).build());

        validateIconVisibility();

    }

    /**
     * Sets the label for locations.
     *
     * @param label the label text as a string, set to null if you don't want to change the value.
     */
    public void setLabel(@Nullable String label) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setLabel(label).build());
    }

    /**
     * Sets the maximum width of the label.
     *
     * @param maxWidth the max label width, set to null if you don't want to change the value.
     */
    public void setLabelMaxWidth(@Nullable Integer maxWidth) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setLabelMaxWidth(maxWidth).build());
        validateLabelMaxWidth();
    }

    /**
     * Sets the label style bearing.
     *
     * @param bearing The new label style bearing, set to null if you don't want to change the value.
     */
    public void setLabelStyleBearing(@Nullable Float bearing) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setLabelStyleDisplayRule(new MPLabelStyleDisplayRule.Builder(overrides.getLabelStyleDisplayRule()).setBearing(bearing).build()).build());
        validateLabelStyleBearing();
    }

    /**
     * Sets the graphic style for the label.
     *
     * @param graphic the new graphic style, set to null if you don't want to change the value.
     */
    public void setLabelStyleGraphic(@Nullable MPLabelGraphic graphic) {

        // The current graphic may come from defaults or the parent. The listener is removed from
        // whichever graphic currently resolves, before the new one takes effect.
        MPLabelGraphic currentGraphic = getLabelStyleGraphic();
        if (currentGraphic != null) {
            currentGraphic.removeImageChangedListener(imageChangedListener);
        }

        //If a graphic is being added, add a listener for when the image changes so the local image cache is kept up to date
        if (graphic != null) {
            graphic.addImageChangedListener(imageChangedListener);
        }

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setLabelStyleDisplayRule(new MPLabelStyleDisplayRule.Builder(overrides.getLabelStyleDisplayRule()).setGraphic(graphic).build()).build());
        // The background load must come after updateRule so that loadLabelBackground reads the new
        // graphic's image.
        loadLabelBackground();
        validateLabelStyleGraphic();
    }

    /**
     * Sets the blur of the halo around the text.
     *
     * @param blur The new blur, set to null if you don't want to change the value.
     */
    public void setLabelStyleHaloBlur(@Nullable Integer blur) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setLabelStyleDisplayRule(new MPLabelStyleDisplayRule.Builder(overrides.getLabelStyleDisplayRule()).setHaloBlur(blur).build()).build());
        validateLabelStyleHaloBlur();
    }

    /**
     * Sets the color of the halo around the text.
     *
     * @param color either a Hex code or a color name to set as the halo's color
     *              with #RRGGBB where RR indicates the red value, GG the green value and BB the blue value,
     *              set to null if you don't want to change the value.
     */
    public void setLabelStyleHaloColor(@Nullable String color) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setLabelStyleDisplayRule(new MPLabelStyleDisplayRule.Builder(overrides.getLabelStyleDisplayRule()).setHaloColor(color).build()).build());
        validateLabelStyleHaloColor();
    }

    /**
     * Sets the width of the halo around the text.
     *
     * @param width the halo width, set to null if you don't want to change the value.
     */
    public void setLabelStyleHaloWidth(@Nullable Integer width) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setLabelStyleDisplayRule(new MPLabelStyleDisplayRule.Builder(overrides.getLabelStyleDisplayRule()).setHaloWidth(width).build()).build());
        validateLabelStyleHaloWidth();
    }

    /**
     * Sets the location of the label.
     *
     * @param position a MPLabelPosition, set to null if you don't want to change the value.
     * @see MPLabelPosition
     */
    public void setLabelStylePosition(@Nullable MPLabelPosition position) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setLabelStyleDisplayRule(new MPLabelStyleDisplayRule.Builder(overrides.getLabelStyleDisplayRule()).setPosition(position).build()).build());
    }

    /**
     * Sets the color of the text.
     *
     * @param color either a hex code or a color name to set as the text's color
     *              with #RRGGBB where RR indicates the red value, GG the green value and BB the blue value, set to null if you don't want to change the value.
     */
    public void setLabelStyleTextColor(@Nullable String color) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setLabelStyleDisplayRule(new MPLabelStyleDisplayRule.Builder(overrides.getLabelStyleDisplayRule()).setTextColor(color).build()).build());
        validateLabelStyleTextColor();
    }

    /**
     * Sets the color of the text.
     *
     * @param color a color int
     */
    public void setLabelStyleTextColor(@ColorInt int color) {
        // The int form is converted to "#RRGGBB" and goes through the String setter.
        setLabelStyleTextColor(toHexColor(color));
    }

    /**
     * Sets the opacity of the text.
     *
     * @param opacity the text opacity, a float between 0 and 1, set to null if you don't want to change the value.
     */
    public void setLabelStyleTextOpacity(@Nullable Float opacity) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setLabelStyleDisplayRule(new MPLabelStyleDisplayRule.Builder(overrides.getLabelStyleDisplayRule()).setTextOpacity(opacity).build()).build());
        validateLabelStyleTextOpacity();
    }

    /**
     * Sets the size of the text.
     *
     * @param textSize the text size, set to null if you don't want to change the value.
     */
    public void setLabelStyleTextSize(@Nullable Integer textSize) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setLabelStyleDisplayRule(new MPLabelStyleDisplayRule.Builder(overrides.getLabelStyleDisplayRule()).setTextSize(textSize).build()).build());
    }

    /**
     * Sets the label type for locations.
     *
     * @param label the new {@link MPLabelType}, set to null if you don't want to change the value.
     * @see MPLabelType
     */
    public void setLabelType(@Nullable MPLabelType label) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setLabelType(label).build());
    }

    /**
     * Sets the visibility of the label for the category.
     *
     * @param visible YES indicates that the label is shown for this category.
     *                NO indicates that the label will not be shown, set to null if you don't want to change the value.
     */
    public void setLabelVisible(@Nullable Boolean visible) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setLabelVisible(visible).build());
    }

    /**
     * Sets the zoom level to start showing the label for locations that belong to the category.
     *
     * @param zoom The map zoom level, set to null if you don't want to change the value.
     */
    public void setLabelZoomFrom(@Nullable Float zoom) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setLabelZoomFrom(zoom).build());
        validateLabelZoom();
    }

    /**
     * Sets the zoom level to stop showing the label for locations that belong to the category.
     *
     * @param zoom the map zoom level, set to null if you don't want to change the value.
     */
    public void setLabelZoomTo(@Nullable Float zoom) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setLabelZoomTo(zoom).build());
        validateLabelZoom();
    }

    /**
     * Sets the bearing of the 2D model.
     *
     * @param bearing the bearing in degrees, set to null if you don't want to change the value.
     */
    public void setModel2DBearing(@Nullable Double bearing) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setModel2DDisplayRule(new ModelProperties.Builder(overrides.getModel2DDisplayRule()).setBearing(bearing).build()).build());
        validateModel2DBearing();
    }

    /**
     * Sets the height of the 2D model.
     *
     * @param height the height of the model in meters, set to null if you don't want to change the value.
     */
    public void setModel2DHeightMeters(@Nullable Double height) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setModel2DDisplayRule(new ModelProperties.Builder(overrides.getModel2DDisplayRule()).setHeightMeters(height).build()).build());
        validateModel2DHeight();
    }

    /**
     * Sets the URL to an image to be used to show a model.
     *
     * @param model a URL to an image, set to null if you don't want to change the value.
     */
    public void setModel2DModel(@Nullable String model) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setModel2DDisplayRule(new ModelProperties.Builder(overrides.getModel2DDisplayRule()).setModel(model).build()).build());
        // The load runs after the update so loadModel2D reads the new model. A model whose width
        // or height does not resolve makes it throw NullPointerException.
        loadModel2D();
        validateModel2DUri();
    }

    /**
     * Sets the widths of the model.
     *
     * @param width the width of the model in meters, set to null if you don't want to change the value
     */
    public void setModel2DWidthMeters(@Nullable Double width) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setModel2DDisplayRule(new ModelProperties.Builder(overrides.getModel2DDisplayRule()).setWidthMeters(width).build()).build());
        validateModel2DWidth();
    }

    /**
     * Sets the visibility of the model for the category.
     *
     * @param visible YES indicates that the model is shown for this category.
     *                NO indicates that the model will not be shown, set to null if you don't want to change the value.
     */
    public void setModel2DVisible(@Nullable Boolean visible) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setModel2DDisplayRule(new ModelProperties.Builder(overrides.getModel2DDisplayRule()).setVisible(visible).build()).build());
    }

    /**
     * Sets the zoom level to start showing the model for locations that belong to the category.
     *
     * @param zoom the map zoom level, set to null if you don't want to change the value.
     */
    public void setModel2DZoomFrom(@Nullable Float zoom) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setModel2DDisplayRule(new ModelProperties.Builder(overrides.getModel2DDisplayRule()).setZoomFrom(zoom).build()).build());
        validateModel2DZoom();
    }

    /**
     * Sets the zoom level to stop showing the model for locations that belong to the category.
     *
     * @param zoom The map zoom level, set to null if you don't want to change the value.
     */
    public void setModel2DZoomTo(@Nullable Float zoom) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setModel2DDisplayRule(new ModelProperties.Builder(overrides.getModel2DDisplayRule()).setZoomTo(zoom).build()).build());
        validateModel2DZoom();
    }

    /**
     * Sets the model used to display a model on a location.
     *
     * @param model a string containing the URL of the model file.
     */
    public void setModel3DModel(@NonNull String model) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setModel3DDisplayRule(new ModelStyle.ModelStyleBuilder(overrides.getModel3DDisplayRule()).setModel(model).build()).build());
        // The load runs after the update so loadModel3D reads the new model.
        loadModel3D();
        validateModel3DUri();
    }

    /**
     * Sets the X-axis rotation of the model (in degrees).
     *
     * @param rotationX the rotation in degrees, set to null if you don't want to change the value.
     */
    public void setModel3DRotationX(@Nullable Float rotationX) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setModel3DDisplayRule(new ModelStyle.ModelStyleBuilder(overrides.getModel3DDisplayRule()).setRotationX(rotationX).build()).build());
        validateModel3DRotationX();
    }

    /**
     * Sets the Y-axis rotation of the model (in degrees).
     *
     * @param rotationY the rotation in degrees, set to null if you don't want to change the value.
     */
    public void setModel3DRotationY(@Nullable Float rotationY) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setModel3DDisplayRule(new ModelStyle.ModelStyleBuilder(overrides.getModel3DDisplayRule()).setRotationY(rotationY).build()).build());
        validateModel3DRotationY();
    }

    /**
     * Sets the Z-axis rotation of the model (in degrees).
     *
     * @param rotationZ The rotation in degrees, set to null if you don't want to change the value.
     */
    public void setModel3DRotationZ(@Nullable Float rotationZ) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setModel3DDisplayRule(new ModelStyle.ModelStyleBuilder(overrides.getModel3DDisplayRule()).setRotationZ(rotationZ).build()).build());
        validateModel3DRotationZ();
    }

    /**
     * Sets the scale of the model.
     *
     * @param scale The new scale value, set to null if you don't want to change the value.
     */
    public void setModel3DScale(@Nullable Float scale) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setModel3DDisplayRule(new ModelStyle.ModelStyleBuilder(overrides.getModel3DDisplayRule()).setScale(scale).build()).build());
        validateModel3DScale();
    }

    /**
     * Sets the visibility of the model for the category.
     *
     * @param visible YES indicates that the model is shown for this category.
     *                NO indicates that the model will not be shown, set to null if you don't want to change the value.
     */
    public void setModel3DVisible(@Nullable Boolean visible) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setModel3DDisplayRule(new ModelStyle.ModelStyleBuilder(overrides.getModel3DDisplayRule()).setVisible(visible).build()).build());
    }

    /**
     * Sets the zoom level to start showing the model for locations that belong to the category.
     *
     * @param zoom the map zoom level, set to null if you don't want to change the value.
     */
    public void setModel3DZoomFrom(@Nullable Float zoom) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setModel3DDisplayRule(new ModelStyle.ModelStyleBuilder(overrides.getModel3DDisplayRule()).setZoomFrom(zoom).build()).build());
        validateModel3DZoom();
    }

    /**
     * Sets the zoom level to stop showing the model for locations that belong to the category.
     *
     * @param zoom the map zoom level, set to null if you don't want to change the value.
     */
    public void setModel3DZoomTo(@Nullable Float zoom) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setModel3DDisplayRule(new ModelStyle.ModelStyleBuilder(overrides.getModel3DDisplayRule()).setZoomTo(zoom).build()).build());
        validateModel3DZoom();
    }

    /**
     * Sets the color of the areas polygon.
     *
     * @param color either a Hex code or a color name
     *              to set as the polygon's fill color,
     *              with #RRGGBB where RR indicates the red value, GG the green value,
     *              and BB the blue value, set to null if you don't want to change the value.
     */
    public void setPolygonFillColor(@Nullable String color) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setPolygonDisplayRule(new PolygonStyle.StyleBuilder(overrides.getPolygonDisplayRule()).setFillColor(color).build()).build());
        validatePolygonFillColor();
    }

    /**
     * Sets the color of the areas polygon.
     *
     * @param color a color int
     */
    public void setPolygonFillColor(@ColorInt int color) {
        setPolygonFillColor(toHexColor(color));
    }

    /**
     * Sets the opacity of the areas polygon.
     *
     * @param opacity the opacity as a float between 0 and 1, set to null if you don't want to change the value.
     */
    public void setPolygonFillOpacity(@Nullable Float opacity) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setPolygonDisplayRule(new PolygonStyle.StyleBuilder(overrides.getPolygonDisplayRule()).setFillOpacity(opacity).build()).build());
        validatePolygonFillOpacity();
    }

    /**
     * Sets the lightness applied to the polygon fill color.
     *
     * @param lightness the new value, set to null if you don't want to change the value.
     */
    @NonNull
    public void setPolygonLightnessFactor(@Nullable Float lightness) {

        // The color rule is rebuilt from the current polygon override so fill color, stroke and
        // zoom overrides are kept.
        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setPolygonDisplayRule(new PolygonStyle.StyleBuilder(overrides.getPolygonDisplayRule()).setLightnessFactor(lightness).build()).build());
        validatePolygonLightnessFactor();
    }

    /**
     * Sets the color of the areas polygon outline.
     *
     * @param color either a Hex code or a color name
     *              to set as the polygon stroke color with #RRGGBB where RR indicates the red value, GG the green value, and BB the blue value, set to null if you don't want to change the value.
     */
    public void setPolygonStrokeColor(@Nullable String color) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setPolygonDisplayRule(new PolygonStyle.StyleBuilder(overrides.getPolygonDisplayRule()).setStrokeColor(color).build()).build());
        validatePolygonStrokeColor();
    }

    /**
     * Sets the color of the areas polygon outline.
     *
     * @param color a color int
     */
    public void setPolygonStrokeColor(@ColorInt int color) {
        setPolygonStrokeColor(toHexColor(color));
    }

    /**
     * Sets the opacity of the areas polygon outline.
     *
     * @param opacity the polygon outline opacity as a float between 0 and 1, set to null if you don't want to change the value.
     */
    public void setPolygonStrokeOpacity(@Nullable Float opacity) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setPolygonDisplayRule(new PolygonStyle.StyleBuilder(overrides.getPolygonDisplayRule()).setStrokeOpacity(opacity).build()).build());
        validatePolygonStrokeOpacity();
    }

    /**
     * Sets the width of the areas polygon outline.
     *
     * @param width the stroke width, set to null if you don't want to change the value.
     */
    public void setPolygonStrokeWidth(@Nullable Float width) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setPolygonDisplayRule(new PolygonStyle.StyleBuilder(overrides.getPolygonDisplayRule()).setStrokeWidth(width).build()).build());
        validatePolygonStrokeWidth();
    }

    /**
     * Sets the visibility of the areas polygon for the category.
     *
     * @param visible YES indicates that the areas polygon is shown for this category.
     *                NO indicates that the areas polygon will not be shown, set to null if you don't want to change the value.
     */
    public void setPolygonVisible(@Nullable Boolean visible) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setPolygonDisplayRule(new PolygonStyle.StyleBuilder(overrides.getPolygonDisplayRule()).setVisible(visible).build()).build());
    }

    /**
     * Sets the zoom level to start showing the polygon for locations that belong to the category.
     *
     * @param zoom the map zoom level, set to null if you don't want to change the value.
     */
    public void setPolygonZoomFrom(@Nullable Float zoom) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setPolygonDisplayRule(new PolygonStyle.StyleBuilder(overrides.getPolygonDisplayRule()).setZoomFrom(zoom).build()).build());
        validatePolygonZoom();
    }

    /**
     * Sets the zoom level to stop showing the polygon for locations that belong to the category.
     *
     * @param zoom The map zoom level, set to null if you don't want to change the value.
     */
    public void setPolygonZoomTo(@Nullable Float zoom) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setPolygonDisplayRule(new PolygonStyle.StyleBuilder(overrides.getPolygonDisplayRule()).setZoomTo(zoom).build()).build());
        validatePolygonZoom();
    }

    /**
     * Sets the visibility of the Display Rule for the category.
     *
     * @param visible YES indicates that the display rule is shown for this category.
     *                NO indicates that it will not be shown, set to null if you don't want to change the value.
     */
    public void setVisible(@Nullable Boolean visible) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setVisible(visible).build());
    }

    /**
     * Sets the height of the extrusion wall.
     *
     * @param height The height of the wall, set to null if you don't want to change the value
     */
    public void setWallHeight(@Nullable Float height) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setWallDisplayRule(new DarkStyle.Builder(overrides.getWallDisplayRule()).setHeight(height).build()).build());
        validateWallHeight();
    }

    /**
     * Sets the lightness applied to the color of the wall.
     *
     * @param lightness The new value, set to null if you don't want to change the value.
     */
    public void setWallLightnessFactor(@Nullable Float lightness) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setWallDisplayRule(new DarkStyle.Builder(overrides.getWallDisplayRule()).setLightnessFactor(lightness).build()).build());
        validateWallLightnessFactor();
    }

    /**
     * Sets the visibility of the model extrusion walls for the category.
     *
     * @param visible Set to YES to indicate that the model extrusion wall should be shown for this category.
     *                NO indicates that it should not be shown, set to null if you don't want to change the value.
     */
    public void setWallVisible(@Nullable Boolean visible) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setWallDisplayRule(new DarkStyle.Builder(overrides.getWallDisplayRule()).setVisible(visible).build()).build());
    }

    /**
     * Sets the zoom level to start showing the model extrusion wall.
     *
     * @param zoom the map zoom level, set to null if you don't want to change the value.
     */
    public void setWallZoomFrom(@Nullable Float zoom) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setWallDisplayRule(new DarkStyle.Builder(overrides.getWallDisplayRule()).setZoomFrom(zoom).build()).build());
        validateWallZoom();
    }

    /**
     * Sets the zoom level to stop showing the model extrusion wall.
     *
     * @param zoom the map zoom level, set to null if you don't want to change the value.
     */
    public void setWallZoomTo(@Nullable Float zoom) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setWallDisplayRule(new DarkStyle.Builder(overrides.getWallDisplayRule()).setZoomTo(zoom).build()).build());
        validateWallZoom();
    }

    /**
     * Sets the wall color for the model extrusion.
     *
     * @param color either a Hex code or a color name
     *              to set as the wall's color, with #RRGGBB where RR indicates the red value,
     *              GG the green value, and BB the blue value, set to null if you don't want to change the value.
     */
    public void setWallColor(@Nullable String color) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setWallDisplayRule(new DarkStyle.Builder(overrides.getWallDisplayRule()).setColor(color).build()).build());
        validateWallColor();
    }

    /**
     * Sets the wall color for the model extrusion.
     *
     * @param color a color int
     */
    public void setWallColor(@ColorInt int color) {
        setWallColor(toHexColor(color));
    }

    /**
     * Sets the zoom level to start showing the location at.
     *
     * @param zoom The map zoom level, set to null if you don't want to change the value.
     */
    public void setZoomFrom(@Nullable Float zoom) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setZoomFrom(zoom).build());
        validateZoom();
    }

    /**
     * Sets the zoom level to stop showing the location at.
     *
     * @param zoom The map zoom level, set to null if you don't want to change the value.
     */
    public void setZoomTo(@Nullable Float zoom) {

        MPImmutableDisplayRule.Builder displayRuleBuilder = new MPImmutableDisplayRule.Builder(overrides);

        updateRule(displayRuleBuilder.setZoomTo(zoom).build());
        validateZoom();
    }

    /* Helper methods */

    public void getIconAsync(@NonNull OnResultAndDataReadyListener<Bitmap> iconLoadedListener) {
        // The emptiness check and the storing of the waiting listener happen together under the
        // lock, so they cannot interleave with onIconLoaded writing iconPath. Only one listener
        // can wait: a second call made before the icon arrives replaces the first, and the first
        // is never called back.
        synchronized (lock) {
            if (iconPath.isEmpty()) {
                pendingIconListener = iconLoadedListener;
                return;
            }
        }

        // The cache request is made outside the lock. The bitmap reaches the caller through
        // notifyIconResult on whatever thread the cache uses for its callback.
        IconCache.getInstance().getIconAsync(iconPath, (OnResultAndDataReadyListener<IconResult>) (result, error) -> notifyIconResult(iconLoadedListener, result, error));
    }

    private static void notifyIconResult(OnResultAndDataReadyListener<Bitmap> iconResultListener, IconResult result, MIError error) {

        iconResultListener.onResult(result.getIcon(), error);
    }

    private void onLabelBackgroundLoaded(String imagePath, MIError error) {
        if (error == null) {
            this.labelBackgroundPath = imagePath;
        }
    }

    /**
     * Runs under the static lock, the same one getIconAsync takes. Java monitors are reentrant, so
     * the nested getIconAsync call here does not block. On error the previous iconPath is kept, so
     * an icon that loaded earlier stays in use when a later refresh fails. The field is cleared
     * before a waiting listener is handed to getIconAsync, so a listener that still has no path
     * to use stays waiting for the next load.
     */
    private void onIconLoaded(String imagePath, MIError error) {

        synchronized (lock) {
            if (error == null) {
                this.iconPath = imagePath;
            }

            if (pendingIconListener != null) {
                OnResultAndDataReadyListener listener = pendingIconListener;
                pendingIconListener = null;
                getIconAsync(listener);
            }
        }
    }

    private void onModel3DLoaded(String modelPath, MIError error) {
        if (error == null) {
            this.model3DPath = modelPath;
        }
    }

    private void onModel2DLoaded(String modelPath, MIError error) {
        if (error == null) {
            this.model2DPath = modelPath;
        }
    }

    /**
     * A NullPointerException from a graphic without a background image is caught and logged, so
     * construction and setLabelStyleGraphic continue. An empty image string skips the fetch
     * silently.
     */
    private void loadLabelBackground() {
        try {
            if (getLabelStyleGraphic() != null && !getLabelStyleGraphic().getBackgroundImage().isEmpty()) {
                ErrorListener listener = (s, e) -> {
                    MPDisplayRule.this.onLabelBackgroundLoaded(s, e);
                };
                // The fetch uses a width and height of 0, CONTAIN fit and scale 1f.
                IconCache.getInstance().fetchIconAsync(getLabelStyleGraphic().getBackgroundImage(), 0, 0, IconFactory.FitMode.CONTAIN, 1f, listener);
            }
        } catch (NullPointerException ex) {
            MPDebugLog.LogE(logTag, "Display Rule " + ruleId + " has no graphic label image");
        }
    }

    private void loadModel3D() {

        // A null or empty 3D model string skips the load, and the previous model3DPath is kept.
        if (this.getModel3DModel() != null && !this.getModel3DModel().isEmpty()) {
            ErrorListener listener = (s, e) -> {
                MPDisplayRule.this.onModel3DLoaded(s, e);
            };
            ModelCache.getInstance().loadModel(this.getModel3DModel(), listener);
        }
    }

    private void loadModel2D() {
        if (this.getModel2DModel() != null && !this.getModel2DModel().isEmpty()) {

            ErrorListener listener = (s, e) -> {
                MPDisplayRule.this.onModel2DLoaded(s, e);
            };

            // Unboxing requires both 2D model dimensions to resolve whenever a 2D model is set;
            // otherwise NullPointerException is thrown.
            double heightMeters = getModel2DHeightMeters();
            double widthMeters = getModel2DWidthMeters();
            // Both dimensions must be positive. For example, a width of 4 m and a height of 2 m
            // give an aspect ratio of 2.0, while a zero dimension skips the fetch and model2DPath
            // keeps its earlier value.
            if (heightMeters > 0.0 && widthMeters > 0.0) {
                double preferredAspectRatio = widthMeters / heightMeters;
                IconCache.getInstance().fetchSizedIconAsync(this.getModel2DModel(), preferredAspectRatio, listener, widthMeters, heightMeters);
            }
        }
    }

    /**
     * The whole dispatch runs under the static lock shared with onIconLoaded and getIconAsync.
     * Each branch passes explicit pixel dimensions when a size resolves, and only the scale
     * otherwise.
     */
    private void refreshIcon() {

        synchronized (lock) {
            if (iconSource == null)
                return;

            switch (iconSource.getType()) {
                case BITMAP:
                    assert (iconSource.bitmap != null);
                    // A null icon size is tested before getIconWidth and getIconHeight run,
                    // because those assume a size is present.
                    if (getIconSize() != null) {
                        IconCache.getInstance().resizeBitmapAsync(iconSource.bitmap, getIconWidth(), getIconHeight(), getIconScale(), iconLoadedListener);
                    } else {
                        IconCache.getInstance().scaleBitmapAsync(iconSource.bitmap, getIconScale(), iconLoadedListener);
                    }
                    break;
                case URL:
                    assert (iconSource.url != null);
                    if (getIconSize() != null) {
                        IconCache.getInstance().fetchIconAsync(iconSource.url, getIconWidth(), getIconHeight(), IconFactory.FitMode.CONTAIN, getIconScale(), iconLoadedListener);
                    } else {
                        // A URL icon without a size still gets dimensions, taken from
                        // Defaults.defaultIconSize and converted to pixels. The other source types
                        // fall back to scale only.
                        MPIconSize defaultSize = Defaults.defaultIconSize;
                        IconCache.getInstance().fetchIconAsync(iconSource.url, CommonUtils.toPixels(defaultSize.getWidth()), CommonUtils.toPixels(defaultSize.getHeight()), IconFactory.FitMode.CONTAIN, getIconScale(), iconLoadedListener);
                    }
                    break;
                case RESID:
                    assert (iconSource.resId != null);
                    assert (iconSource.color != null);
                    if (getIconSize() != null) {
                        IconCache.getInstance().createPatchIconAsync(iconSource.resId, iconSource.color, getIconWidth(), getIconHeight(), getIconScale(), iconLoadedListener);
                    } else {
                        IconCache.getInstance().createIconAsync(iconSource.resId, iconSource.color, getIconScale(), iconLoadedListener);
                    }
                    break;
                case DRAWABLE:
                    assert (iconSource.drawable != null);
                    assert (iconSource.color != null);
                    if (getIconSize() != null) {
                        IconCache.getInstance().createDrawableIconWithSizeAsync(iconSource.drawable, iconSource.color, getIconWidth(), getIconHeight(), getIconScale(), iconLoadedListener);
                    } else {
                        IconCache.getInstance().createDrawableIconAsync(iconSource.drawable, iconSource.color, getIconScale(), iconLoadedListener);
                    }
                    break;
                // A NONE source, for example a URL source built from a null URL, starts no
                // request.
                default:
                    break;
            }
        }
    }

    /* Non API public methods */

    public WeakReference getParentReference() {
        return this.parentReference;
    }

    public void setParentReference(WeakReference parentReference) {
        this.parentReference = parentReference;
    }

    /**
     * All overrides are dropped by direct assignment, not through updateRule, so no change event
     * fires here. The icon source is rebuilt from the resolved URL, which discards any bitmap,
     * resource or drawable icon. When no URL resolves, the source has type NONE and refreshIcon
     * does nothing.
     */
    public void reset() {

        overrides = new MPImmutableDisplayRule();

        iconSource = new IconSource(getIconUrl());
        refreshIcon();

        // The cached paths are not cleared, so the previous files keep being served until these
        // loads deliver new ones.
        loadModel2D();
        loadLabelBackground();
        loadModel3D();
    }

    private void onGraphicImageChanged() {
        // A changed graphic image only triggers a new background fetch; labelBackgroundPath
        // changes once that fetch succeeds.
        loadLabelBackground();
    }

    /**
     * The groups run in a fixed order and the first failure stops the rest. NullPointerException
     * from unboxing a property that resolves nowhere counts as a failure, just like an
     * AssertionError from requireCondition.
     */
    private boolean runValidation() {
        if (!validationEnabled)
            return true;

        try {
            validateGeneral();
            validatePolygon();
            validateWall();
            validateExtrusion();
            validateModel2D();
            validateModel3D();
            validateLabelStyle();
            validateBadge();
        } catch (NullPointerException | AssertionError ex) {
            // In developer mode the failure becomes IllegalStateException, with the rule ID and
            // the validator's message. Otherwise the caller only sees false.
            if (MPDebugLog.isDeveloperMode()) {
                throw new IllegalStateException("Validation failed for display rule " + getId() + ": " + ex.getMessage());
            }
            return false;
        }
        return true;
    }

    /**
     * Only an explicit FALSE throws; a null condition passes. The comparisons passed in are
     * primitive results, so they are never null.
     */
    private void requireCondition(Boolean condition, String errorMsg) {
        if (Boolean.FALSE.equals(condition)) {
            throw new AssertionError(errorMsg);
        }
    }

    private void validateGeneral() {
        validateZoom();
        validateLabelZoom();
        validateId();
        validateIconUrl();
        validateIconVisibility();
        validateLabelMaxWidth();
        validateIconHeight();
        validateIconWidth();
    }

    private void validateZoom() {

        // Unboxing a null zoom bound throws NullPointerException here. It is rethrown with a
        // field-specific message, and the original stack trace is not kept.
        try {
            requireCondition(getZoomFrom() <= getZoomTo(), "ZoomFrom is larger than ZoomTo: " + getZoomFrom() + ">" + getZoomTo());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Zoom values are null");
        }
    }

    private void validateLabelZoom() {

        try {
            requireCondition(getLabelZoomFrom() <= getLabelZoomTo(), "LabelZoomFrom is larger than LabelZoomTo: " + getLabelZoomFrom() + ">" + getLabelZoomTo());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Label zoom values are null");
        }
    }

    private void validateId() {

        try {
            requireCondition(!getId().isEmpty(), "Display Rule ID is invalid: " + getId());
        } catch (NullPointerException ex) {
            throw new NullPointerException("ID is null");
        }
    }

    /**
     * URLUtil.isValidUrl decides the check. An icon given only as a bitmap, resource or drawable
     * still needs a resolvable icon URL to pass.
     */
    private void validateIconUrl() {

        try {
            requireCondition(URLUtil.isValidUrl(getIconUrl()), "Display Rule icon URL is not a valid URL: " + getIconUrl());
        } catch (NullPointerException ex) {
            throw new NullPointerException("iconUrl is null");
        }
    }

    private void validateIconVisibility() {

        try {
            requireCondition(getIconUrl() != null || iconSource != null || !isIconVisible(), "Icon is visible but no icon has been set");
        } catch (NullPointerException ex) {
            throw new NullPointerException("Icon visibility is null");
        }
    }

    private void validateLabelMaxWidth() {

        try {
            requireCondition(getLabelMaxWidth() >= 0, "LabelMaxWidth is negative: " + getLabelMaxWidth());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Label max width is null");
        }
    }

    private boolean hasIconPath() {
        return iconPath != null && !iconPath.isEmpty();
    }

    /**
     * The parent is fetched again by each caller after this check.
     */
    private boolean hasParent() {
        return parentReference.get() != null;
    }

    private void validateIconHeight() {

        try {
            // The check applies only when this rule has its own icon file, not one inherited from
            // the parent. A height of 0 passes because the comparison is >= 0.
            requireCondition(!hasIconPath() || getIconHeight() >= 0, "Icon is set but IconHeight is 0 or negative: " + getIconHeight());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Icon height is null");
        }
    }

    private void validateIconWidth() {

        try {
            requireCondition(!hasIconPath() || getIconWidth() >= 0, "Icon is set but IconWidth is 0 or negative: " + getIconWidth());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Icon width is null");
        }
    }

    private void validatePolygon() {
        validatePolygonZoom();
        validatePolygonStrokeWidth();
        validatePolygonFillColor();
        validatePolygonStrokeColor();
        validatePolygonFillOpacity();
        validatePolygonStrokeOpacity();
        validatePolygonLightnessFactor();
    }

    private void validatePolygonZoom() {

        try {
            requireCondition(getPolygonZoomFrom() <= getPolygonZoomTo(), "Polygon's ZoomFrom is larger than ZoomTo:" + getPolygonZoomFrom() + ">" + getPolygonZoomTo());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Polygon zoom values are null");
        }
    }

    private void validatePolygonStrokeWidth() {

        try {
            requireCondition(0 <= getPolygonStrokeWidth(), "Polygon's StrokeWidth is negative:" + getPolygonStrokeWidth());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Polygon stroke width is null");
        }
    }

    private void validatePolygonFillColor() {

        try {
            // Color.parseColor throws IllegalArgumentException for strings it does not recognise,
            // and that is turned into an AssertionError. A null color throws NullPointerException,
            // which is rethrown with a field message.
            Color.parseColor(getPolygonFillColor());
        } catch (IllegalArgumentException ex) {
            requireCondition(false, "Polygon's FillColor is not a valid color:" + getPolygonFillColor());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Polygon fill color is null");
        }
    }

    private void validatePolygonStrokeColor() {

        try {
            Color.parseColor(getPolygonStrokeColor());
        } catch (IllegalArgumentException ex) {
            requireCondition(false, "Polygon's StrokeColor is not a valid color:" + getPolygonStrokeColor());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Polygon stroke color is null");
        }
    }

    private void validatePolygonFillOpacity() {

        try {
            // The bounds are inclusive: 0 and 1 pass, 0.5 passes, and 1.2 or -0.1 fail.
            requireCondition(0 <= getPolygonFillOpacity() && 1 >= getPolygonFillOpacity(), "Polygon's FillOpacity is outside bounds 0>=i>=1:" + getPolygonFillOpacity());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Polygon fill opacity is null");
        }
    }

    private void validatePolygonStrokeOpacity() {

        try {
            requireCondition(0 <= getPolygonStrokeOpacity() && 1 >= getPolygonStrokeOpacity(), "Polygon's StrokeOpacity is outside bounds 0>=i>=1:" + getPolygonStrokeOpacity());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Polygon stroke opacity is null");
        }
    }

    private void validatePolygonLightnessFactor() {

        try {
            requireCondition(0 <= getPolygonLightnessFactor(), "Polygon's LightnessFactor is negative:" + getPolygonLightnessFactor());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Polygon lightness factor is null");
        }
    }

    private void validateWall() {
        validateWallZoom();
        validateWallColor();
        validateWallHeight();
        validateWallLightnessFactor();
    }

    private void validateWallZoom() {

        try {
            requireCondition(getWallZoomFrom() <= getWallZoomTo(), "Wall's ZoomFrom is larger than ZoomTo:" + getWallZoomFrom() + ">" + getWallZoomTo());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Wall zoom values are null");
        }
    }

    private void validateWallHeight() {

        try {
            requireCondition(0 <= getWallHeight(), "Wall height is  negative:" + getWallHeight());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Wall height is null");
        }
    }

    private void validateWallLightnessFactor() {

        try {
            requireCondition(0 <= getWallLightnessFactor(), "Wall's LightnessFactor is negative:" + getWallLightnessFactor());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Wall lightness factor is null");
        }
    }

    private void validateWallColor() {

        try {
            Color.parseColor(getWallColor());
        } catch (IllegalArgumentException ex) {
            requireCondition(false, "Wall's color is not a valid color:" + getWallColor());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Wall color is null");
        }
    }

    private void validateExtrusion() {
        validateExtrusionZoom();
        validateExtrusionColor();
        validateExtrusionHeight();
        validateExtrusionLightnessFactor();
    }

    private void validateExtrusionZoom() {

        try {
            requireCondition(getExtrusionZoomFrom() <= getExtrusionZoomTo(), "Extrusion's ZoomFrom is larger than ZoomTo:" + getExtrusionZoomFrom() + ">" + getExtrusionZoomTo());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Extrusion zoom values are null");
        }
    }

    private void validateExtrusionColor() {

        try {
            Color.parseColor(getExtrusionColor());
        } catch (IllegalArgumentException ex) {
            requireCondition(false, "Extrusion's color is not a valid color:" + getExtrusionColor());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Extrusion color is null");
        }
    }

    private void validateExtrusionHeight() {

        try {
            requireCondition(0 <= getExtrusionHeight(), "Extrusion height is  negative:" + getExtrusionHeight());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Extrusion height is null");
        }
    }

    private void validateExtrusionLightnessFactor() {

        try {
            requireCondition(0 <= getExtrusionLightnessFactor(), "Extrusion's LightnessFactor is negative:" + getExtrusionLightnessFactor());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Extrusion lightness factor is null");
        }
    }

    private void validateModel2D() {
        validateModel2DUri();
        validateModel2DVisibility();
        validateModel2DZoom();
        validateModel2DWidth();
        validateModel2DHeight();
        validateModel2DBearing();
    }

    private void validateModel2DUri() {

        try {
            // A null model makes isEmpty throw, and the empty catch lets it pass. A non-null model
            // passes only when it is not empty; for "", (true) == (false) fails the check.
            requireCondition((getModel2DModel() != null) == (!getModel2DModel().isEmpty()),
                    "2D model URI is empty");
        } catch (NullPointerException ex) {
            // No 2D model set
        }
    }

    private void validateModel2DVisibility() {

        try {
            requireCondition(getModel2DModel() != null || !isModel2DVisible(),
                    "2D model is visible but no model has been set");
        } catch (NullPointerException ex) {
            throw new NullPointerException("2D model visibility is null");
        }
    }

    private void validateModel2DZoom() {

        try {
            requireCondition(getModel2DZoomFrom() <= getModel2DZoomTo(),
                    "2D model ZoomFrom is larger than ZoomTo:" + getModel2DZoomFrom() + ">" + getModel2DZoomTo());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Zoom values are null");
        }
    }

    private void validateModel2DWidth() {

        try {
            requireCondition(getModel2DModel() == null || getModel2DWidthMeters() >= 0,
                    "2D model has been set but WidthMeters is 0 or negative: " + getModel2DWidthMeters());
        } catch (NullPointerException ex) {
            throw new NullPointerException("2D model width is null");
        }
    }

    private void validateModel2DHeight() {

        try {
            requireCondition(getModel2DModel() == null || getModel2DHeightMeters() >= 0,
                    "2D model has been set but HeightMeters is 0 or negative: " + getModel2DHeightMeters());
        } catch (NullPointerException ex) {
            throw new NullPointerException("2D model height is null");
        }
    }

    private void validateModel2DBearing() {

        try {
            // The bearing range is inclusive, 0 to 360 degrees.
            requireCondition(0 <= getModel2DBearing() && 360 >= getModel2DBearing(),
                    "2D model has bearing set outside bounds 0>=i>=360:" + getLabelStyleBearing());
        } catch (NullPointerException ex) {
            throw new NullPointerException("LabelStyle text opacity is null");
        }
    }

    private void validateModel3D() {
        validateModel3DUri();
        validateModel3DZoom();
        validateModel3DScale();
        validateModel3DRotationX();
        validateModel3DRotationY();
        validateModel3DRotationZ();
    }

    private void validateModel3DUri() {

        try {
            requireCondition((getModel3DModel() != null) == (!getModel3DModel().isEmpty()),
                    "3D model URI is empty");
        } catch (NullPointerException ex) {
            // No 3D model set
        }
    }

    private void validateModel3DZoom() {

        try {
            requireCondition(getModel3DZoomFrom() <= getModel3DZoomTo(),
                    "3D model ZoomFrom is larger than ZoomTo:" + getModel3DZoomFrom() + ">" + getModel3DZoomTo());
        } catch (NullPointerException ex) {
            throw new NullPointerException("3D model Zoom values are null");
        }
    }

    private void validateModel3DScale() {

        try {
            // The scale must be strictly positive, so 0 fails, unlike the other numeric checks,
            // which accept 0.
            requireCondition(getModel3DModel() == null || getModel3DScale() > 0,
                    "3D model has been set but Scale is negative: " + getModel3DScale());
        } catch (NullPointerException ex) {
            throw new NullPointerException("3D model scale is null");
        }
    }

    private void validateModel3DRotationX() {

        try {
            // NaN is the only rotation rejected; any finite angle, including a negative one,
            // passes.
            requireCondition(getModel3DModel() == null || !getModel3DRotationX().isNaN(),
                    "3D model has been set but Rotation X is NaN");
        } catch (NullPointerException ex) {
            throw new NullPointerException("3D model X is null");
        }
    }

    private void validateModel3DRotationY() {

        try {
            requireCondition(getModel3DModel() == null || !getModel3DRotationY().isNaN(),
                    "3D model has been set but Rotation Y is NaN");
        } catch (NullPointerException ex) {
            throw new NullPointerException("3D model Y is null");
        }
    }

    private void validateModel3DRotationZ() {

        try {
            requireCondition(getModel3DModel() == null || !getModel3DRotationZ().isNaN(),
                    "3D model has been set but Rotation Z is NaN");
        } catch (NullPointerException ex) {
            throw new NullPointerException("3D model Z is null");
        }
    }

    private void validateLabelStyle() {
        validateLabelStyleTextColor();
        validateLabelStyleTextOpacity();
        validateLabelStyleHaloColor();
        validateLabelStyleHaloWidth();
        validateLabelStyleHaloBlur();
        validateLabelStyleBearing();
        validateLabelStyleGraphic();
    }

    private void validateLabelStyleTextColor() {

        try {
            Color.parseColor(getLabelStyleTextColor());

        } catch (IllegalArgumentException ex) {
            requireCondition(false, "LabelStyle's TextColor is not a valid color:" + getLabelStyleTextColor());
        } catch (NullPointerException ex) {
            throw new NullPointerException("LabelStyle text color is null");
        }
    }

    private void validateLabelStyleTextOpacity() {

        try {
            requireCondition(0 <= getLabelStyleTextOpacity() && 1 >= getLabelStyleTextOpacity(), "LabelStyle's TextOpacity is outside bounds 0>=i>=1:" + getLabelStyleTextOpacity());
        } catch (NullPointerException ex) {
            throw new NullPointerException("LabelStyle text opacity is null");
        }
    }

    private void validateLabelStyleHaloColor() {

        try {
            Color.parseColor(getLabelStyleHaloColor());
        } catch (IllegalArgumentException ex) {
            requireCondition(false, "LabelStyle's HaloColor is not a valid color:" + getLabelStyleHaloColor());
        } catch (NullPointerException ex) {
            throw new NullPointerException("LabelStyle halo color is null");
        }
    }

    private void validateLabelStyleHaloWidth() {

        try {
            requireCondition(0 <= getLabelStyleHaloWidth(), "LabelStyle's HaloWidth is negative:" + getLabelStyleHaloWidth());
        } catch (NullPointerException ex) {
            throw new NullPointerException("LabelStyle halo width is null");
        }
    }

    private void validateLabelStyleHaloBlur() {

        try {
            requireCondition(0 <= getLabelStyleHaloBlur(), "LabelStyle's HaloWidth is negative:" + getLabelStyleHaloBlur());
        } catch (NullPointerException ex) {
            throw new NullPointerException("LabelStyle halo blur is null");
        }
    }

    private void validateLabelStyleBearing() {

        try {
            // The bearing range is inclusive, 0 to 360 degrees.
            requireCondition(0 <= getLabelStyleBearing() && 360 >= getLabelStyleBearing(), "LabelStyle's TextOpacity is outside bounds 0>=i>=360:" + getLabelStyleBearing());
        } catch (NullPointerException ex) {
            throw new NullPointerException("LabelStyle text opacity is null");
        }
    }

    private void validateLabelStyleGraphic() {

        // A rule without a graphic skips every graphic check.
        if (getLabelStyleGraphic() == null) {
            return;
        }
        try {
            requireCondition(URLUtil.isValidUrl(getLabelStyleGraphic().getBackgroundImage()), "LabelStyle's graphic backgroundImage is not a valid URL: " + getLabelStyleGraphic().getBackgroundImage());
        } catch (NullPointerException ex) {
            throw new NullPointerException("LabelStyle graphic backgroundImage is null");
        }

        try {
            int[][] stretchXValues = getLabelStyleGraphic().getStretchX();
            // Each stretch group must be a pair with a strictly increasing range. For example,
            // {10, 30} passes, while {30, 10}, {10, 10} or a three-element group fail. An empty
            // outer array passes.
            for (int[] groups : stretchXValues) {

                requireCondition(groups.length == 2, "Encountered error in LabelStyle's graphic stretchX, the length of each stretch group must be 2: "
                        + Arrays.toString(stretchXValues));

                requireCondition(groups[0] < groups[1], "Encountered error in LabelStyle's graphic stretchX, the second value must be larger than the first value: "
                        + Arrays.toString(stretchXValues));
            }

        } catch (NullPointerException ex) {
            throw new NullPointerException("LabelStyle graphic stretchX is null");
        }

        try {
            int[][] stretchYValues = getLabelStyleGraphic().getStretchY();
            for (int[] groups : stretchYValues) {
                requireCondition(groups.length == 2, "Encountered error in LabelStyle's graphic stretchY, the length of each stretch group must be 2: "
                        + Arrays.toString(stretchYValues));

                requireCondition(groups[0] < groups[1], "Encountered error in LabelStyle's graphic stretchX, the second value must be larger than the first value: "
                        + Arrays.toString(stretchYValues));
            }


        } catch (NullPointerException ex) {
            throw new NullPointerException("LabelStyle graphic stretchY is null");
        }

        try {
            // The content array must hold exactly four values; any other length fails.
            requireCondition(getLabelStyleGraphic().getContent().length == 4, "Encountered error in LabelStyle's graphic content, the length of the array must be 4:"
                    + Arrays.toString(getLabelStyleGraphic().getContent()));
        } catch (NullPointerException ex) {
            throw new NullPointerException("LabelStyle graphic content is null");
        }
    }

    private void validateBadge() {
        validateBadgeZoom();
        validateBadgeRadius();
        validateBadgeStrokeWidth();
        validateBadgeStrokeColor();
        validateBadgeFillColor();
        validateBadgeScale();
    }

    private void validateBadgeZoom() {

        try {
            requireCondition(getBadgeZoomFrom() <= getBadgeZoomTo(), "Badge ZoomFrom is larger than ZoomTo:" + getBadgeZoomFrom() + ">" + getBadgeZoomTo());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Zoom values are null");
        }
    }

    private void validateBadgeRadius() {

        try {
            requireCondition(getBadgeRadius() >= 0, "Badge radius is negative:" + getBadgeRadius());
        } catch (NullPointerException ex) {
            throw new NullPointerException("LabelStyle text color is null");
        }
    }

    private void validateBadgeStrokeWidth() {

        try {
            requireCondition(0 <= getBadgeStrokeWidth(), "Badge StrokeWidth is negative:" + getBadgeStrokeWidth());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Polygon stroke width is null");
        }
    }

    private void validateBadgeStrokeColor() {

        try {
            Color.parseColor(getBadgeStrokeColor());
        } catch (IllegalArgumentException ex) {
            requireCondition(false, "Badge StrokeColor is not a valid color:" + getBadgeStrokeColor());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Badge StrokeColor is null");
        }
    }

    private void validateBadgeFillColor() {

        try {
            Color.parseColor(getBadgeFillColor());
        } catch (IllegalArgumentException ex) {
            requireCondition(false, "Badge FillColor is not a valid color:" + getBadgeFillColor());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Badge FillColor is null");
        }
    }

    private void validateBadgeScale() {

        try {
            requireCondition(getBadgeScale() >= 0, "Badge Scale is negative: " + getModel3DScale());
        } catch (NullPointerException ex) {
            throw new NullPointerException("Badge Scale is null");
        }
    }

    private static String toHexColor(int colorHex) {
        // The alpha byte is masked off, so only the RGB part survives. For example, 0x80FF0000
        // becomes "#FF0000", and %06X pads 0x0000FF to "#0000FF".
        return String.format("#%06X", (0xFFFFFF & colorHex));
    }

    /**
     * Each constructor fills only its own fields, and the rest stay null, which is what getType
     * relies on.
     */
    public static class IconSource {

        @SuppressWarnings("UnusedDeclaration")
        public enum IconType {
            BITMAP,
            URL,
            RESID,
            DRAWABLE,
            NONE
        }

        Integer resId;
        /**
         * The color is boxed so that a source without one, such as a bitmap or URL source, can
         * hold null. refreshIcon asserts that it is set for resource and drawable sources.
         */
        Integer color;
        Bitmap bitmap;
        Drawable drawable;
        String url;

        public IconSource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public IconSource(String url) {
            this.url = url;
        }

        /**
         * The color is applied to the resource when the icon is created; setIcon(int) passes
         * Color.TRANSPARENT.
         */
        public IconSource(int resId, int color) {
            this.resId = resId;
            this.color = color;
        }

        public IconSource(Drawable drawable, int color) {
            this.drawable = drawable;
            this.color = color;
        }

        /**
         * Precedence is bitmap, then URL, then resource, then drawable. A URL source built from a
         * null string reports NONE, and refreshIcon then starts no request.
         */
        public IconSource.IconType getType() {

            if (bitmap != null) {
                return IconType.BITMAP;
            } else if (url != null) {
                return IconType.URL;
            } else if (resId != null) {
                return IconType.RESID;
            } else if (drawable != null) {
                return IconType.DRAWABLE;
            }

            return IconType.NONE;
        }
    }

}
