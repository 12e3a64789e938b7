/*
 * Read-only view, inside a Compose BoxScope, of how an image is drawn: painter, alignment, content
 * scale, alpha, color filter, clipping and content description.
 */
package app.core;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

public interface ImageScope extends BoxScope {
	Alignment getAlignment();

	float getAlpha();

	boolean getClipToBounds();

	ColorFilter getColorFilter();

	String getContentDescription();

	ContentScale getContentScale();

	ImageDefaults getPainter();

}
