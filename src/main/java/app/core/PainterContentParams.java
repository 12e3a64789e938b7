/*
 * Content parameters for drawing a Painter; the base class holds the layout and drawing options,
 * and the painter can be swapped after construction.
 */
package app.core;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

public final class PainterContentParams extends BaseContentParams {
    public Painter painter;

    public PainterContentParams(Painter painter, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, boolean clip, String contentDescription) {
        // Layout and drawing options go to the base class with null as its last argument; only the
        // painter is kept here, and it stays mutable through setPainter.
        super(alignment, contentScale, alpha, colorFilter, clip, contentDescription, null);
        this.painter = painter;
    }

    @Override
    public Painter getPainter() {
        return this.painter;
    }

    public void setPainter(Painter painter) {
        this.painter = painter;
    }
}
