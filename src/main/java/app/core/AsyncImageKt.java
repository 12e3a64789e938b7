/*
 * Two composable entry points fill in every omitted optional argument, look up an ImageLoader from
 * the current LocalContext and forward everything to the matching SingletonAsyncImageKt function,
 * with that loader inserted as the third argument. asyncImage passes a transform and a state
 * callback. asyncImagePainters passes placeholder, error and fallback painters plus three separate
 * callbacks. Both remap the packed change flags to the callee's shifted parameter positions and
 * pass a zero default mask, since each default is already resolved here. Trace events bracket the
 * call only while a trace is in progress.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class AsyncImageKt {
    public static final void asyncImage(final Object model, final String contentDescription, Modifier modifier, Function1 transform, Function1 onState, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int filterQuality, boolean clipToBounds, Composer composer, final int changed, final int changed1, final int defaultMask) {
        // Bit n of defaultMask marks parameter n as omitted, counting model as 0, so 0x4 is
        // modifier; model and contentDescription have no bits because they are required. For
        // example, defaultMask 0x44 replaces modifier with Modifier.Companion and contentScale
        // with ContentScale Fit.
        Modifier actualModifier = (defaultMask & 0x4) != 0 ? Modifier.Companion : modifier;
        Function1 actualTransform = (defaultMask & 0x8) != 0 ? ImagePainter.Companion.getDefaultTransform() : transform;
        Function1 actualOnState = (defaultMask & 0x10) != 0 ? null : onState;
        Alignment actualAlignment = (defaultMask & 0x20) != 0 ? Alignment.Companion.getCenter() : alignment;
        ContentScale actualContentScale = (defaultMask & 0x40) != 0 ? ContentScale.Companion.getFit() : contentScale;
        float actualAlpha = (defaultMask & 0x80) != 0 ? 1.0f : alpha;
        ColorFilter actualColorFilter = (defaultMask & 0x100) != 0 ? null : colorFilter;
        int actualFilterQuality = (defaultMask & 0x200) != 0 ? DrawScope.Companion.getDefaultFilterQuality_f_v9h1I() : filterQuality;
        boolean actualClipToBounds = (defaultMask & 0x400) != 0 ? true : clipToBounds;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1976030921, changed, changed1, "coil3.compose.AsyncImage (SingletonAsyncImage.kt:117)");
        }
        // The loader comes from the context read through composer.consume, so it follows whatever
        // LocalContext is provided at this point in the tree.
        ImageLoader imageLoader = ImageLoaderKt.imageLoader(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
        // The change flags hold three bits per parameter starting at bit 1. Shifting by 3 moves
        // each group up one slot to make room for imageLoader, which the callee takes at slot 2
        // and which gets zero flags.
        int shiftedChanged = changed << 3;
        // changed & 0x7e keeps model and contentDescription in place, and the masked shifted
        // groups carry modifier through colorFilter. changed >> 27 & 0xe moves filterQuality from
        // bits 28 to 30 into the second word, where changed1 << 3 & 0x70 places clipToBounds next
        // to it.
        SingletonAsyncImageKt.singletonAsyncImage(model, contentDescription, imageLoader, actualModifier, actualTransform, actualOnState, actualAlignment, actualContentScale, actualAlpha, actualColorFilter, actualFilterQuality, actualClipToBounds, composer,
                changed & 0x7e | shiftedChanged & 0x1c00 | 0xe000 & shiftedChanged | 0x70000 & shiftedChanged | 0x380000 & shiftedChanged | 0x1c00000 & shiftedChanged | 0xe000000 & shiftedChanged
                | shiftedChanged & 0x70000000, changed >> 27 & 0xe | changed1 << 3 & 0x70, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public static final void asyncImagePainters(final Object model, final String contentDescription, Modifier modifier, Painter placeholder, Painter error, Painter fallback, Function1 onLoading, Function1 onSuccess, Function1 onError, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int filterQuality, boolean clipToBounds, Composer composer, final int changed, final int changed1, final int defaultMask) {
        Modifier actualModifier = (defaultMask & 0x4) != 0 ? Modifier.Companion : modifier;
        Painter actualPlaceholder = (defaultMask & 0x8) != 0 ? null : placeholder;
        Painter actualError = (defaultMask & 0x10) != 0 ? null : error;
        // fallback is resolved after error so that, when omitted, it reuses the already resolved
        // error painter, which is itself null if error was omitted too.
        Painter actualFallback = (defaultMask & 0x20) != 0 ? actualError : fallback;
        Function1 actualOnLoading = (defaultMask & 0x40) != 0 ? null : onLoading;
        Function1 actualOnSuccess = (defaultMask & 0x80) != 0 ? null : onSuccess;
        Function1 actualOnError = (defaultMask & 0x100) != 0 ? null : onError;
        Alignment actualAlignment = (defaultMask & 0x200) != 0 ? Alignment.Companion.getCenter() : alignment;
        ContentScale actualContentScale = (defaultMask & 0x400) != 0 ? ContentScale.Companion.getFit() : contentScale;
        float actualAlpha = (defaultMask & 0x800) != 0 ? 1.0f : alpha;
        ColorFilter actualColorFilter = (defaultMask & 0x1000) != 0 ? null : colorFilter;
        int actualFilterQuality = (defaultMask & 0x2000) != 0 ? DrawScope.Companion.getDefaultFilterQuality_f_v9h1I() : filterQuality;
        boolean actualClipToBounds = (defaultMask & 0x4000) != 0 ? true : clipToBounds;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-846727149, changed, changed1, "coil3.compose.AsyncImage (SingletonAsyncImage.kt:61)");
        }
        ImageLoader imageLoader = ImageLoaderKt.imageLoader(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
        int shiftedChanged = changed << 3;
        int shiftedChanged1 = changed1 << 3;
        // Same remapping as in asyncImage: the second word gets alignment from the top of changed,
        // and contentScale through clipToBounds from changed1 shifted up by one slot.
        SingletonAsyncImageKt.singletonAsyncImagePainters(model, contentDescription, imageLoader, actualModifier, actualPlaceholder, actualError, actualFallback, actualOnLoading, actualOnSuccess, actualOnError, actualAlignment, actualContentScale, actualAlpha, actualColorFilter, actualFilterQuality, actualClipToBounds, composer,
                changed & 0x7e | shiftedChanged & 0x1c00 | shiftedChanged & 0xe000 | shiftedChanged & 0x70000 | shiftedChanged & 0x380000 | shiftedChanged & 0x1c00000 | shiftedChanged & 0xe000000
                | shiftedChanged & 0x70000000, changed >> 27 & 0xe | shiftedChanged1 & 0x70 | shiftedChanged1 & 0x380 | shiftedChanged1 & 0x1c00 | shiftedChanged1 & 0xe000 | shiftedChanged1 & 0x70000,
                0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
