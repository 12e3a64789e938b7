/*
 * Adapts a camera transition function into a TransitionProvider. transitionTo asks the target for
 * camera options through a callback, runs the stored function with those options and the
 * completion listener, and returns the Cancelable that the function produced. The callback has to
 * run synchronously inside request, because the holder is read as soon as request returns. If the
 * holder is still empty then, an uninitialized-property exception is thrown.
 */
package app.core;

import com.mapbox.common.Cancelable;
import com.mapbox.maps.CameraOptions;

/**
 * Handles the transition to a new camera position.
 * @param doTransition A function to execute the camera transition.
 */
public final class CameraTransitionHandler implements TransitionProvider {
    public final Function2 doTransition;

    public CameraTransitionHandler(Function2 doTransition) {
        Intrinsics.checkNotNullParameter(doTransition, "doTransition");
        this.doTransition = doTransition;
    }

    public static final Function2 getDoTransition(CameraTransitionHandler handler) {
        return handler.doTransition;
    }

    @Override
    public Cancelable transitionTo(TaskControl target, CompletionListener2 completionListener) {
        Intrinsics.checkNotNullParameter(target, "to");
        Intrinsics.checkNotNullParameter(completionListener, "completionListener");
        // The mutable holder lets the anonymous callback pass its result back out, since a
        // captured local cannot be reassigned.
        ObjectHolder cancelable = new ObjectHolder();
        target.request(new CameraChangeListener2() {
            @Override
            public final boolean onCameraChanged(CameraOptions it) {
                Intrinsics.checkNotNullParameter(it, "it");
                cancelable.value = CameraTransitionHandler.getDoTransition(CameraTransitionHandler.this).invoke(it, completionListener);
                return false;
            }
        });
        Object value = cancelable.value;
        if (value != null) {
            return (Cancelable) value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cancelable");
        return null;
    }
}
