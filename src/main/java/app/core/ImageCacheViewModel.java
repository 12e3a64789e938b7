package app.core;

import kotlin.coroutines.CoroutineContext;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public final class ImageCacheViewModel extends CoroutineViewModel {

    public final MutableStateFlow stateFlow;
    public final StateFlow publicState;

    public ImageCacheViewModel(DataSource3 digitalAccessRepository, CoroutineContext foregroundContext, CoroutineContext backgroundContext) {
        super(foregroundContext, backgroundContext);
        Intrinsics.checkNotNullParameter(digitalAccessRepository, "digitalAccessRepository");
        Intrinsics.checkNotNullParameter(foregroundContext, "foregroundContext");
        Intrinsics.checkNotNullParameter(backgroundContext, "backgroundContext");
        stateFlow = ChannelStates.toStateValue(new DigitalPassUiState(null, null, null, null, false, false, false, false, false, false, null, null, null, null, false, null, null, null, null, false, null, 0L, null, 8388607, null));
        publicState = FlowKt.asStateFlow(stateFlow);
    }

    public final StateFlow getPublicState() {
        return publicState;
    }

    public final void setState(DigitalPassUiState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        stateFlow.setValue(state);
    }

    public final Bitmap getBitmapFromCache(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String cached = Preferences.getString(key, null);
        if (cached != null) {
            return Base64Bitmaps.decodeBase64Bitmap(cached);
        }
        return null;
    }

    public final void cacheBitmap(String key, Drawable resource) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(resource, "resource");
        if (resource instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                Preferences.putString(key, Base64.encodeToString(baos.toByteArray(), 0));
            }
        }
    }
}
