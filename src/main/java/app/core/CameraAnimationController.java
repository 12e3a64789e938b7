/*
 * Declares the camera animation contract. It covers easing and flying the camera to CameraOptions
 * with a Cancelable handle, building a ValueAnimator for a TargetSet per camera property,
 * registering, playing and unregistering such animators, and managing listeners. The nested
 * Defaults class fills in omitted trailing arguments from a bit mask and then forwards to the
 * matching interface method, so a caller that supplies only some arguments still reaches the full
 * signature. Implementations also take on the Clickable contract, whose default cleanup
 * Defaults.cleanup reuses.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.mapbox.common.Cancelable;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.ScreenCoordinate;

import java.util.List;

public interface CameraAnimationController extends Clickable {
    void addListener(AnimatorEventListener animatorEventListener);

    Cancelable easeTo(CameraOptions cameraOptions, AnimationOptions animationOptions, Animator.AnimatorListener animatorListener);

    Cancelable flyTo(CameraOptions cameraOptions, AnimationOptions animationOptions, Animator.AnimatorListener animatorListener);

    ValueAnimator createAnimator(TargetSet targetSet, UnaryCallback unaryCallback);

    ValueAnimator createBearingAnimator(TargetSet targetSet, boolean z, UnaryCallback unaryCallback);

    ValueAnimator createCenterAnimator(TargetSet targetSet, UnaryCallback unaryCallback);

    ValueAnimator createPaddingAnimator(TargetSet targetSet, UnaryCallback unaryCallback);

    ValueAnimator createPitchAnimator(TargetSet targetSet, boolean z, UnaryCallback unaryCallback);

    ValueAnimator createZoomAnimator(TargetSet targetSet, UnaryCallback unaryCallback);

    double computeZoom(double d, double d2);

    ScreenCoordinate getCenter();

    void playAnimators(ValueAnimator... valueAnimatorArr);

    void registerAnimators(ValueAnimator... valueAnimatorArr);

    void removeListener(AnimatorEventListener animatorEventListener);

    void setCenter(ScreenCoordinate screenCoordinate);

    void unregisterAnimators(ValueAnimator[] valueAnimatorArr, boolean z);

    void addCameraListener(CameraListener cameraListener);

    void setAnimators(List list);

    abstract class Defaults {
        /**
         * Bit 2 of the mask stands for the boolean and bit 4 for the callback, and a set bit
         * replaces the passed value with its default. For mask 6, any z and callback given become
         * true and null before forwarding.
         */
        public static ValueAnimator createBearingAnimator$default(CameraAnimationController controller, TargetSet targetSet, boolean z, UnaryCallback unaryCallback, int i, Object obj) {
            // A non-null final argument is rejected outright, so this helper is never used to
            // serve a super call.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createBearingAnimator");
            }
            if ((i & 2) != 0) {
                z = true;
            }
            if ((i & 4) != 0) {
                unaryCallback = null;
            }
            return controller.createBearingAnimator(targetSet, z, unaryCallback);
        }

        /**
         * Uses the same mask scheme as createBearingAnimator$default: bit 2 sets the
         * AnimationOptions to null and bit 4 the listener, while cameraOptions is always passed
         * through unchanged. With mask 4 the caller's options are kept and a null listener is
         * forwarded.
         */
        public static Cancelable easeTo$default(CameraAnimationController controller, CameraOptions cameraOptions, AnimationOptions animationOptions, Animator.AnimatorListener animatorListener, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: easeTo");
            }
            if ((i & 2) != 0) {
                animationOptions = null;
            }
            if ((i & 4) != 0) {
                animatorListener = null;
            }
            return controller.easeTo(cameraOptions, animationOptions, animatorListener);
        }

        /**
         * Mirrors easeTo$default; only the forwarded method differs.
         */
        public static Cancelable flyTo$default(CameraAnimationController controller, CameraOptions cameraOptions, AnimationOptions animationOptions, Animator.AnimatorListener animatorListener, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: flyTo");
            }
            if ((i & 2) != 0) {
                animationOptions = null;
            }
            if ((i & 4) != 0) {
                animatorListener = null;
            }
            return controller.flyTo(cameraOptions, animationOptions, animatorListener);
        }

        /**
         * Defers entirely to Clickable's default cleanup, so the controller adds no cleanup steps
         * of its own.
         */
        public static void cleanup(CameraAnimationController controller) {
            Clickable.Defaults.cleanup(controller);
        }

        /**
         * Bit 2 resets z to true; the animator array has no default and is forwarded exactly as
         * given.
         */
        public static void unregisterAnimators$default(CameraAnimationController controller, ValueAnimator[] valueAnimatorArr, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unregisterAnimators");
            }
            if ((i & 2) != 0) {
                z = true;
            }
            controller.unregisterAnimators(valueAnimatorArr, z);
        }
    }
}
