/*
 * Base FrameLayout for message views. Subclasses supply a view binding and a layout view, and the
 * class holds a mutable MessageUIConfig that callers set after construction. The constructors
 * funnel into the three-argument one, which checks that the context is non-null.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public abstract class MessageFrameLayout extends FrameLayout {
    public MessageUIConfig messageUIConfig;

    public MessageFrameLayout(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    /**
     * The bitmask selects defaults. Bit 2 replaces the attribute set with null and bit 4 replaces
     * the style with 0. For example, the context-only constructor passes 6, so both defaults
     * apply.
     */
    public MessageFrameLayout(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public abstract ViewBinding getBinding();

    public abstract View getLayout();

    public final MessageUIConfig getMessageUIConfig() {
        return this.messageUIConfig;
    }

    public final void setMessageUIConfig(MessageUIConfig messageUIConfig) {
        this.messageUIConfig = messageUIConfig;
    }

    public MessageFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public MessageFrameLayout(Context context, AttributeSet attributeSet) {
        // Passes mask 4, so only the style attribute defaults to 0 and the given attribute set is
        // kept.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }
}
