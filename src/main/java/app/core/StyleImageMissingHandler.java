/*
 * Mapbox callback for missing style images. The constructor ignores its ObserverOwner, and run
 * passes each event to the static NativeObserver.a with null as the first argument.
 */
package app.core;

import com.mapbox.maps.NativeObserver;
import com.mapbox.maps.StyleImageMissing;
import com.mapbox.maps.StyleImageMissingCallback;

public final class StyleImageMissingHandler implements StyleImageMissingCallback {
    public StyleImageMissingHandler(ObserverOwner observerOwner) {
    }

    @Override
    public final void run(StyleImageMissing styleImageMissing) {
        NativeObserver.a(null, styleImageMissing);
    }
}
