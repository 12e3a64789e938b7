/*
 * Image node whose painter follows the node's lifecycle. On attach the painter is attached to the
 * node's coroutine scope and then told it is remembered. On detach it is told it is forgotten, and
 * on reset it is cleared with null.
 */
package app.core;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

public final class PainterNode extends ImageNodeBase {

    public final ImageDefaults painter;

    public PainterNode(
            ImageDefaults painter,
            Alignment alignment,
            ContentScale contentScale,
            float alpha,
            ColorFilter colorFilter,
            boolean useIntrinsicSize,
            String contentDescription,
            ImageListener imageListener) {
        super(alignment, contentScale, alpha, colorFilter, useIntrinsicSize, contentDescription, imageListener);
        this.painter = painter;
    }

    @Override
    public ImageDefaults getPainter() {
        return this.painter;
    }

    @Override
    public void onAttach() {
        // The coroutine scope is attached before onRemembered, so work the painter starts when it
        // is remembered already has a scope to run in.
        getPainter().attach(getCoroutineScope());
        getPainter().onRemembered();
    }

    @Override
    public void onDetach() {
        getPainter().onForgotten();
    }

    @Override
    public void onReset() {
        getPainter().clear(null);
    }
}
