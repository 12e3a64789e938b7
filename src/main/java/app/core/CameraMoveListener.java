/*
 * Adapts a no-argument callback to the map's move-gesture listener, so the callback runs on every
 * move update while move begin and move end do nothing.
 */
package app.core;

import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.maps.plugin.gestures.OnMoveListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CameraMoveListener implements OnMoveListener {
    public final Function0 function;

    public CameraMoveListener(Function0 function) {
        this.function = function;
    }

    @Override
    public boolean onMove(MoveGestureDetector moveGestureDetector) {
        Intrinsics.checkNotNullParameter(moveGestureDetector, "detector");
        // Runs the callback once per move event and returns false, so this listener does not claim
        // the move; a null detector fails fast above.
        function.invoke();
        return false;
    }


    @Override
    public void onMoveBegin(MoveGestureDetector moveGestureDetector) {
        Intrinsics.checkNotNullParameter(moveGestureDetector, "detector");
    }


    @Override
    public void onMoveEnd(MoveGestureDetector moveGestureDetector) {
        Intrinsics.checkNotNullParameter(moveGestureDetector, "detector");
    }
}
