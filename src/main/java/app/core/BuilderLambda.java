/*
 * Zero-argument function that creates a fresh MapState, runs the stored configure callback on it
 * and returns it, so each invoke yields a new, already configured state.
 */
package app.core;

import com.mapbox.maps.extension.compose.MapState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BuilderLambda extends Lambda implements Function0 {
    public final Function1 configure;

    public BuilderLambda(Function1 configure) {
        super(0);
        this.configure = configure;
    }

    @Override
    public final MapState invoke() {
        MapState state = new MapState();
        this.configure.invoke(state);
        return state;
    }
}
