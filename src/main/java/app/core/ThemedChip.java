/*
 * A Material Chip with fixed text and padding styling, whose colors for light or dark mode are
 * resolved once when the chip is created. setChipEnabled switches the background, text, stroke and
 * close-icon styling between an enabled and a disabled look, and records the state.
 * setChipSelected ties the checked state to whether the close icon is shown. Since colors are read
 * only in the constructor, a dark-mode change after creation does not restyle an existing chip.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.chip.Chip;

public final class ThemedChip extends Chip {
    public boolean enabled;
    public boolean selected;
    public final boolean isDarkMode;
    public final ColorStateList enabledBackgroundColor;
    public final ColorStateList disabledBackgroundColor;
    public final ColorStateList enabledTextColor;
    public final ColorStateList disabledTextColor;
    public final ColorStateList enabledStrokeColor;
    public final ColorStateList disabledCloseIconTint;

    public ThemedChip(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public ThemedChip(Context context, AttributeSet attrs) {
        // Mask 4 sets only bit 4, so only defStyleAttr is defaulted to 0.
        this(context, attrs, 0, 4, null);
    }

    public ThemedChip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Read once; every color field below depends on this value.
        this.isDarkMode = ConfigUtils.isDarkMode();
        this.enabledBackgroundColor = ContextCompat.getColorStateList(context, this.isDarkMode ? ColorIds.enabledBackgroundDark : ColorIds.enabledBackgroundLight);
        this.disabledBackgroundColor = ContextCompat.getColorStateList(context, this.isDarkMode ? ColorIds.disabledBackgroundDark : ColorIds.disabledBackgroundLight);
        this.enabledTextColor = ContextCompat.getColorStateList(context, this.isDarkMode ? ColorIds.enabledTextDark : ColorIds.enabledTextLight);
        this.disabledTextColor = ContextCompat.getColorStateList(context, this.isDarkMode ? ColorIds.disabledTextDark : ColorIds.disabledTextLight);
        this.enabledStrokeColor = ContextCompat.getColorStateList(context, this.isDarkMode ? ColorIds.enabledStrokeDark : ColorIds.enabledStrokeLight);
        this.disabledCloseIconTint = ContextCompat.getColorStateList(context, this.isDarkMode ? ColorIds.disabledCloseIconTintDark : ColorIds.disabledCloseIconTintLight);
        // The flag starts true, but the enabled colors are applied only when setChipEnabled is
        // first called.
        this.enabled = true;
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 12sp.
        this.setTextSize(2, 12.0F);
        // 4 is View.TEXT_ALIGNMENT_CENTER.
        this.setTextAlignment(4);
        // Style 1 is Typeface.BOLD, applied to the chip's current typeface.
        this.setTypeface(this.getTypeface(), 1);
        this.setTextStartPadding(0.0F);
        this.setTextEndPadding(0.0F);
        this.setEllipsize(TextUtils.TruncateAt.END);
        Resources resources = this.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        this.setChipStartPadding(DimensionUtils.dpToPx(resources, 12));
        resources = this.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        this.setChipEndPadding(DimensionUtils.dpToPx(resources, 12));
        // Without a checked icon, the checked state shows only through the close icon that
        // setChipSelected toggles.
        this.setCheckedIcon(null);
        this.setCheckable(true);
        this.setClickable(true);
        // The chip is not enlarged to the minimum touch size, so its touch area is its drawn size.
        this.setEnsureMinTouchTargetSize(false);
    }

    // Default-argument constructor: mask bit 2 resets attrs, bit 4 resets defStyleAttr.
    public ThemedChip(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setChipEnabled(boolean enabled) {
        ColorStateList colors;
        if (enabled) {
            colors = this.enabledBackgroundColor;
        } else {
            colors = this.disabledBackgroundColor;
        }

        this.setChipBackgroundColor(colors);
        if (enabled) {
            colors = this.enabledTextColor;
        } else {
            colors = this.disabledTextColor;
        }

        this.setTextColor(colors);
        Drawable closeIcon;
        if (enabled) {
            // In the enabled state the close icon drawable is removed, so setChipSelected's
            // visibility change has nothing to show until the chip is disabled.
            closeIcon = null;
        } else {
            closeIcon = ResourcesCompat.getDrawable(this.getResources(), DefaultIconRes.disabledCloseIcon, (Resources.Theme)null);
        }

        this.setCloseIcon(closeIcon);
        if (enabled) {
            colors = this.enabledStrokeColor;
        } else {
            // In the disabled state there is no stroke color and, below, a stroke width of 0, so
            // no border is drawn.
            colors = null;
        }

        this.setChipStrokeColor(colors);
        float strokeWidth;
        if (enabled) {
            Resources resources = this.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // In the enabled state the border is 1dp wide, converted to pixels for the current
            // display.
            strokeWidth = DimensionUtils.dpToPx(resources, 1);
        } else {
            strokeWidth = 0.0F;
        }

        this.setChipStrokeWidth(strokeWidth);
        float closeIconStartPadding = 0.0F;
        if (enabled) {
            colors = null;
        } else {
            colors = this.disabledCloseIconTint;
        }

        this.setCloseIconTint(colors);
        if (!enabled) {
            Resources resources = this.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // Only in the disabled state does the close icon get 4dp of padding before it.
            closeIconStartPadding = DimensionUtils.dpToPx(resources, 4);
        }

        this.setCloseIconStartPadding(closeIconStartPadding);
        // setEnabled also stops clicks in the disabled state; the styling above only changes the
        // look.
        this.setEnabled(enabled);
        this.enabled = enabled;
    }


    public final void setChipSelected(boolean selected) {
        this.setChecked(selected);
        // The close icon is visible exactly when the chip is selected, so a disabled, selected
        // chip shows the disabled close icon.
        this.setCloseIconVisible(selected);
        this.selected = selected;
    }
}
