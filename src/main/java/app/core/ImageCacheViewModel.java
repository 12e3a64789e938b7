/*
 * View model that keeps a DigitalPassUiState in a state flow and caches images in Preferences as
 * Base64 text. updateUiState replaces the state seen through getUiState. cacheImage stores bitmap
 * drawables as PNG, and getCachedImage decodes them back using the same key.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public final class ImageCacheViewModel extends CoroutineViewModel {

    private final MutableStateFlow<DigitalPassUiState> stateFlow;
    /**
     * Read-only view of stateFlow; because stateFlow is private, only this class can change the
     * state.
     */
    private final StateFlow<DigitalPassUiState> publicState;

    public ImageCacheViewModel(DigitalAccessRepository digitalAccessRepository, CoroutineContext foregroundContext, CoroutineContext backgroundContext) {
        super(foregroundContext, backgroundContext);
        Intrinsics.checkNotNullParameter(digitalAccessRepository, "digitalAccessRepository");
        Intrinsics.checkNotNullParameter(foregroundContext, "foregroundContext");
        Intrinsics.checkNotNullParameter(backgroundContext, "backgroundContext");
        // Starts from a freshly constructed DigitalPassUiState.
        stateFlow = StateFlowKt.MutableStateFlow(new DigitalPassUiState());
        publicState = FlowKt.asStateFlow(stateFlow);
    }

    public final StateFlow<DigitalPassUiState> getUiState() {
        return publicState;
    }

    public final void updateUiState(DigitalPassUiState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        stateFlow.setValue(state);
    }

    public final Bitmap getCachedImage(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns null when nothing is stored under the key; otherwise decodes the stored Base64
        // text.
        String cached = Preferences.getString(key, null);
        if (cached != null) {
            return Base64Bitmaps.decodeBase64Bitmap(cached);
        }
        return null;
    }

    public final void cacheImage(String key, Drawable resource) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(resource, "resource");
        // Only a BitmapDrawable with a non-null bitmap is cached. Other drawables leave any
        // earlier entry for the key unchanged.
        if (resource instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless and ignores the quality value of 100. Flag 0 is Base64.DEFAULT,
                // which inserts line breaks into long output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                Preferences.putString(key, Base64.encodeToString(baos.toByteArray(), 0));
            }
        }
    }
}
