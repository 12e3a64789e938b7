/*
 * Callback with success, failure and finish hooks, each receiving a Feature2 result.
 */
package app.core;

public interface ResultListener7 {
   void onSuccess(final Feature2 result);

   void onFailure(final Feature2 result);

   void onFinish(final Feature2 result);
}
