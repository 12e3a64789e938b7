/*
 * Captures the inputs for placing a pull-to-refresh indicator. When invoked with a placement
 * scope, it forwards them together with that scope to PullToRefreshDefaults.d.
 */
package app.core;

import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.Placeable;

public final class PullToRefreshPlacer implements UnaryCallback {
    public final Shape shape;

    /**
     * No argument is null-checked; each is stored as given.
     */
    public PullToRefreshPlacer(Placeable placeable, PullToRefreshState pullToRefreshState, boolean enabled, float thresholdPx, float offsetPx, Shape shape) {
        this.placeable = placeable;
        this.state = pullToRefreshState;
        this.enabled = enabled;
        this.thresholdPx = thresholdPx;
        this.offsetPx = offsetPx;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Placeable.PlacementScope; any other type fails the cast with
        // ClassCastException.
        return PullToRefreshDefaults.d(this.placeable, this.state, this.enabled, this.thresholdPx, this.offsetPx, this.shape, (Placeable.PlacementScope) obj);
    }

    public final Placeable placeable;
    public final PullToRefreshState state;
    public final boolean enabled;
    public final float thresholdPx;
    public final float offsetPx;
}
