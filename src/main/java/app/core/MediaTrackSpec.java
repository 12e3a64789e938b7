/*
 * Holds thirteen fixed settings for one drawable shape: fill, stroke, trims, cap and join values,
 * width, dashes and a hidden flag. It turns them into content on request. createContent builds a
 * GradientLayer from the drawable, the animation layer and this spec, and the composition argument
 * is not used.
 */
package app.core;

import androidx.annotation.Nullable;

import java.util.List;

public class MediaTrackSpec implements Renderer {
    public final String name;
    public final GradientType transform;
    public final FillValue fill;
    public final ItemListHandler stroke;
    public final ItemList trimStart;
    public final ItemList trimEnd;
    public final ShapeValue color;
    public final ShapeLayer.ShapeCap lineJoin;
    public final ShapeLayer.ShapeJoin textAlign;
    public final float width;
    public final List dashes;
    public final ShapeValue dashColor;
    public final boolean hidden;
    
    /**
     * Stores every argument as given. The dashes list is kept by reference, so later changes the
     * caller makes to it show through, and dashColor may be null.
     */
    public MediaTrackSpec(final String name, final GradientType transform, final FillValue fill, final ItemListHandler stroke, final ItemList trimStart, final ItemList trimEnd, final ShapeValue color, final ShapeLayer.ShapeCap lineJoin, final ShapeLayer.ShapeJoin textAlign, final float width, final List<ShapeValue> dashes, @Nullable final ShapeValue dashColor, final boolean hidden) {
        this.name = name;
        this.transform = transform;
        this.fill = fill;
        this.stroke = stroke;
        this.trimStart = trimStart;
        this.trimEnd = trimEnd;
        this.color = color;
        this.lineJoin = lineJoin;
        this.textAlign = textAlign;
        this.width = width;
        this.dashes = dashes;
        this.dashColor = dashColor;
        this.hidden = hidden;
    }
    
    @Override
    public Content createContent(final LottieDrawable lottieDrawable, final LottieComposition lottieComposition, final AnimationLayer animationLayer) {
        return new GradientLayer(lottieDrawable, animationLayer, this);
    }
    
    /**
     * Returns the ShapeCap value stored in the field lineJoin.
     */
    public ShapeLayer.ShapeCap getLineJoin() {
        return this.lineJoin;
    }
    
    /**
     * May be null, because the constructor allows a missing dash color.
     */
    public ShapeValue getDashColor() {
        return this.dashColor;
    }
    
    public ItemList getTrimEnd() {
        return this.trimEnd;
    }
    
    public FillValue getFill() {
        return this.fill;
    }
    
    public GradientType getTransform() {
        return this.transform;
    }
    
    /**
     * Returns the ShapeJoin value stored in the field textAlign.
     */
    public ShapeLayer.ShapeJoin getTextAlign() {
        return this.textAlign;
    }
    
    public List getDashes() {
        return this.dashes;
    }
    
    public float getWidth() {
        return this.width;
    }
    
    public String getName() {
        return this.name;
    }
    
    public ItemListHandler getStroke() {
        return this.stroke;
    }
    
    public ItemList getTrimStart() {
        return this.trimStart;
    }
    
    public ShapeValue getColor() {
        return this.color;
    }
    
    public boolean isHidden() {
        return this.hidden;
    }
}
