/*
 * Callbacks for the lifecycle of a ValueAnimator that drives a named property of a CameraProperty
 * target.
 */
package app.core;

import android.animation.ValueAnimator;

public interface AnimatorEventListener {
   void onAnimatorCancelling(CameraProperty target, ValueAnimator animator, String propertyName);

   void onAnimatorEnding(CameraProperty target, ValueAnimator animator, String propertyName);

   /**
    * Receives both the animator being replaced and the one taking over, each with its own property
    * name.
    */
   void onAnimatorInterrupting(CameraProperty target, ValueAnimator animator, String propertyName, ValueAnimator newAnimator, String newPropertyName);

   void onAnimatorStarting(CameraProperty target, ValueAnimator animator, String propertyName);
}
