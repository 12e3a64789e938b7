/*
 * Builds a crossfade painter for the change from one image state to the next. Only finished states
 * (Error or Success) are considered: the item's detailed image is resolved through a registered
 * factory against a placeholder target. A SuccessResult then supplies the fade duration and the
 * intrinsic-size flag, and any other outcome yields null.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

public abstract class PainterFactory {
    /**
     * Target passed during resolution: it offers no drawable, and asking for its view throws, so
     * resolvers must not need one.
     */
    public static final PlaceholderTarget EMPTY_TARGET = new PlaceholderTarget() {
        @Override
        public Drawable getDrawable() {
            return null;
        }

        @Override
        public View getView() {
            throw new UnsupportedOperationException();
        }
    };

    public static final CrossfadePainter createPainterState(ImagePainter.State previousState,
            ImagePainter.State currentState, ContentScale contentScale) {
        DetailedImageItem detailedImageItem;
        // Any state other than Error or Success, such as a loading one, produces no painter.
        if (currentState instanceof ImagePainter.State.Error) {
            detailedImageItem = ((ImagePainter.State.Error) currentState).getDetailedImage();
        } else if (currentState instanceof ImagePainter.State.Success) {
            detailedImageItem = ((ImagePainter.State.Success) currentState).getDetailedImage();
        } else {
            return null;
        }

        FetchResult fetchResult = ComponentRegistry.findFactory(detailedImageItem.getDetails())
                .resolve(EMPTY_TARGET, detailedImageItem);

        if (fetchResult instanceof SuccessResult) {
            Painter previousPainter = previousState.getPainter();
            // The crossfade starts from the previous painter only when the previous state was
            // Loading; otherwise it fades in from nothing.
            Painter fallbackPainter = previousState instanceof ImagePainter.State.Loading ? previousPainter : null;

            Painter currentPainter = currentState.getPainter();
            NumericUtils.Companion numericUtils = NumericUtils.Companion;

            // The result's duration is converted to milliseconds before being handed to the
            // painter.
            long durationMillis = DurationFactory.toMillis(
                ((SuccessResult) fetchResult).getDuration(),
                TimeUnitEnum.MILLISECONDS
            );

            // Fading is skipped from the start only for items that are CacheableDetails and report
            // themselves memory-cacheable; every other item fades.
            boolean fadeStart = !(detailedImageItem instanceof CacheableDetails) ||
                !((CacheableDetails) detailedImageItem).isMemoryCacheable();

            boolean useIntrinsicSize = ((SuccessResult) fetchResult).isUseIntrinsicSize();

            return new CrossfadePainter(
                fallbackPainter,
                currentPainter,
                contentScale,
                durationMillis,
                null,
                fadeStart,
                useIntrinsicSize,
                16,
                null
            );
        }

        // Resolution results other than SuccessResult give no crossfade.
        return null;
    }
}
