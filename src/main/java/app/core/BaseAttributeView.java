package app.core;

import android.content.Context;
import android.util.AttributeSet;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAttributeView extends MessageFrameLayout {
    public BaseAttributeView(Context context) {
        // Mask 6 sets bits 2 and 4, so attributeSet becomes null and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public BaseAttributeView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr to 0; the given attributeSet is kept.
        this(context, attributeSet, 0, 4, null);
    }

    public BaseAttributeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Runs after the super call, so a null context reaches super first.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Bits 2 and 4 of the mask select the defaults for attributeSet and defStyleAttr.
    public BaseAttributeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
