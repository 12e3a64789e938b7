/*
 * Linear container view that starts with wrap-content layout params. Through applyParams it later
 * takes its orientation, size params, gravity and style from a BoxViewParams. The short
 * constructors funnel through a mask-driven constructor into the three-argument one, which calls
 * the base container.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ConfigurableLinearLayout extends BaseContainerView {

    public ConfigurableLinearLayout(Context context) {
        this(context, null, 0, 6, null);
    }

    public ConfigurableLinearLayout(Context context, AttributeSet attr) {
        this(context,attr, 0, 4, null);
    }

    /**
     * Each set mask bit replaces an argument with a default: bit 2 drops attr and bit 4 zeroes
     * defStyleAttr. Mask 6 gives null and 0; mask 4 keeps attr and gives 0.
     */
    public ConfigurableLinearLayout(Context context, AttributeSet attr, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attr, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ConfigurableLinearLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr, false, 8, null);
        // Both -2 values are WRAP_CONTENT, for width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        this.setLayoutParams(params);
    }

    public final void applyParams(BoxViewParams params, Orientation orientation) {
        this.setOrientation(params.getOrientation().getCode());
        Context context = this.getContext();
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        params.applyLayoutParams(context, layoutParams, orientation);
        this.setGravity(params.getAlign().toGravity());
        ViewStyleUtils.applyTo(params.getViewStyle(), this, false, 2, null);
    }

}
